package com.fenvero.TempleRuinLite;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.ixterix.cocos2dsimplegame.AlertShowAck;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class TileView extends View implements View.OnTouchListener {

	
	byte[] buffer;
	InputStream fIn;
	int size;
	private Context context;

	private int noOfnode = 0;

	private int colorcode;

	public int[] target = { 1000, 3000, 5000, 8000, 10000, 13000, 15000,
			17000, 20000, 24000, 28000, 32000, 36000, 40000, 44000, 48000,
			52000, 56000, 60000, 64000 };
	private int[] bonus = { 2000, 1980, 1800, 1680, 1500, 1380, 1200, 960,
			720, 360, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	int bonusvalue = 0;

	AudioTrack track = null;

	boolean stageclearflag = true;

	/**
	 * Size of the Tile.
	 */
	protected static int mTileSize;

	/**
	 * Number of tile in x direction.
	 */
	protected int mXTileCount;

	/**
	 * Number of tile in y direction.
	 */
	protected int mYTileCount;

	/**
	 * X offset to draw tiles.
	 */
	private static int mXOffset;

	/**
	 * Y offset to draw tiles.
	 */
	private static int mYOffset;

	/**
	 * pixmap to draw tiles.
	 */
	private Bitmap[] mTileArray;

	/**
	 * 2D grid to store tiles information.
	 */
	private int[][] mTileGrid;

	private int[][] mAlreadyVisitedTileArray;

	public void resetTiles(int tileCount) {
		mTileArray = new Bitmap[tileCount];
	}

	public void onSizeChang(int w, int h, int oldW, int oldH) {
		// With w = 480, h = 800 and mTileSize = 48 this gives 10 by 16 tiles, mXOffset 0 and
		// mYOffset 16, centering the leftover pixels.
		mXTileCount = w / mTileSize;
		mYTileCount = h / mTileSize;

		mXOffset = ((w - (mTileSize * mXTileCount)) / 2);
		mYOffset = ((h - (mTileSize * mYTileCount)) / 2);

		mTileGrid = new int[mXTileCount][mYTileCount];
		mAlreadyVisitedTileArray = new int[mXTileCount][mYTileCount];
		// Each selection list holds at most mXTileCount * 10 cells, which is 100 with 10 columns.
		mDeleteArray = new int[mXTileCount * 10][2];
		mCompareArray = new int[mXTileCount * 10][2];

		selectedstararray = new int[mXTileCount * 10][2];
		prearrfirco = new int[1][2];
		clearTiles();
	}

	private int[][] mDeleteArray;
	private int[][] mCompareArray;
	private int[][] selectedstararray;
	private int[][] prearrfirco;

	public int mDeleteArrayIndex = 0;
	public int mCompareArrayIndex = 0;
	private int selectedarrayindex = 0;

	public TileView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		setScore();

		popStarMp3 = MediaPlayer.create(context, R.raw.pop_star);
		secondPopStarMp3 = MediaPlayer.create(context, R.raw.pop_star);
		gameOverMp3 = MediaPlayer.create(context, R.raw.gameover);
		stageClearMp3 = MediaPlayer.create(context, R.raw.cheers);
		effectImageMp3 = MediaPlayer.create(context, R.raw.cheermeter);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TileView);
		setOnTouchListener(this);

		// Reads the tileSize attribute, falling back to width / 10.
		mTileSize = typedArray.getInt(R.styleable.TileView_tileSize, getmTileSize());

		typedArray.recycle();
	}

	/**
	 * Constructor used to Defind the basic properties for the tileview View.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public TileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOnTouchListener(this);
		setScore();
		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TileView);
		popStarMp3 = MediaPlayer.create(context, R.raw.pop_star);
		secondPopStarMp3 = MediaPlayer.create(context, R.raw.pop_star);
		gameOverMp3 = MediaPlayer.create(context, R.raw.gameover);
		stageClearMp3 = MediaPlayer.create(context, R.raw.cheers);
		effectImageMp3 = MediaPlayer.create(context, R.raw.cheermeter);
		mTileSize = typedArray.getInt(R.styleable.TileView_tileSize, getmTileSize());
		typedArray.recycle();

	}

	private long[] score;

	public void setScore() {
		score = new long[90];
		for (int i = 0; i < 90; i++) {
			// n popped blocks score score[n - 1] = 5 * (n - 1)^2, so 2 blocks give 5 and 10 blocks
			// give 405; groups of up to 90 cells are covered.
			score[i] = (5 * i * i);
			Log.v("Score::", score[i] + "");
		}
	}

	/**
	 * Function to set specified tile for specified coordinates.
	 * 
	 * @param tileindex
	 * @param x
	 * @param y
	 */
	public void setTile(int tileindex, int x, int y) {

		mTileGrid[x][y] = tileindex;

	}

	/**
	 * Used to clearTiles.
	 */
	public void clearTiles() {
		for (int x = 0; x < mXTileCount; x++) {
			for (int y = 0; y < mYTileCount; y++) {
				setTile(0, x, y);
			}
		}
	}

	/**
	 * Used to Load the tiles.
	 * 
	 * @param key
	 * @param tile
	 */
	public void loadTile(int key, Drawable tile) {

		Bitmap bitmap = Bitmap.createBitmap(mTileSize, mTileSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		tile.setBounds(0, 0, mTileSize, mTileSize);
		tile.draw(canvas);

		mTileArray[key] = bitmap;

	}

	private int counttile = 0;

	/**
	 * Used To Draw A Tiles.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		counttile = 0;
		super.onDraw(canvas);
		for (int x = 0; x < mXTileCount; x++) {
			for (int y = 0; y < mYTileCount; y++) {
				// 0 is an empty cell. Codes 1 to 10 index mTileArray, so loadTile must have filled
				// every code that appears in the grid.
				if (mTileGrid[x][y] > 0) {
					canvas.drawBitmap(mTileArray[mTileGrid[x][y]], mXOffset + x
							* mTileSize, mYOffset + y * mTileSize, mPaint);

					counttile++;

				}
			}
		}
	}

	/**
	 * Get the tilesize
	 */
	int getmTileSize() {
		int tilesize = 0;
		switch (HomeScreen.metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			tilesize = 24;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			tilesize = 32;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			tilesize = 48;
			break;
		}
		Log.v("tiles size", tilesize + "");

		// Overwrites the density-based value, so the result is always one tenth of the screen
		// width, which gives 10 columns.
		tilesize = HomeScreen.width / 10;

		Log.v("tiles size", tilesize + "");

		return tilesize;
	}

	private final Paint mPaint = new Paint();

	/**
	 * 
	 * ontouch method for selecting the stars
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For Mutli touch
		int count = event.getPointerCount();
		Log.v("pointerCount", count + "");

		// Every delivered touch event, not only a press, is handled as a tap at its coordinates.
		int x = (int) event.getX();
		int y = (int) event.getY();

		getClickedArrayIndex(x, y, v);

		return false;
	}

	MediaPlayer popStarMp3;
	MediaPlayer secondPopStarMp3;
	MediaPlayer gameOverMp3;
	MediaPlayer stageClearMp3;
	MediaPlayer effectImageMp3;
	
	@SuppressWarnings("deprecation")
	void getClickedArrayIndex(int x, int y, View v) {

		int arrayX = (x - mXOffset) / mTileSize;

		int arrayY = (y - mYOffset) / mTileSize;

		int tilewidth = HomeScreen.width / 10;

		int noofrows = HomeScreen.height / tilewidth;

		Log.v("getClickedNoOfRows", noofrows + "");

		Log.v("arrayX::arrayY", arrayX + "::" + arrayY);

		int matchCount = 0;

		int tappedColor;

		// noofrows equals mYTileCount because mTileSize is width / 10; taps below the last row or
		// right of the last column are ignored.
		if (arrayX < mXTileCount && arrayY < noofrows) {
			tappedColor = mTileGrid[arrayX][arrayY];

			if (tappedColor == 0) {
				// no tile here
			} else {

				// first restore the color code of the previously selected tiles
				if (mDeleteArrayIndex > 0) {
					for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
						int r = mDeleteArray[counter][0];
						int c = mDeleteArray[counter][1];

						// Highlighted codes are the base color plus 5; a value outside 6 to 10
						// leaves colorcode as set for the previous cell.
						if (mTileGrid[r][c] == 6) {
							colorcode = 1;
						} else if (mTileGrid[r][c] == 7) {
							colorcode = 2;
						} else if (mTileGrid[r][c] == 8) {
							colorcode = 3;
						} else if (mTileGrid[r][c] == 9) {
							colorcode = 4;
						} else if (mTileGrid[r][c] == 10) {
							colorcode = 5;
						}

						setTile(colorcode, r, c);
					}
				}

				for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
					mDeleteArray[counter][0] = 0;
					mDeleteArray[counter][1] = 0;
				}

				mDeleteArrayIndex = 0;
				resetAlreadyVisitedList();

				// The tapped cell is added here because the flood fill only adds neighbours.
				addInDeletionList(arrayX, arrayY);

				// The tapped value was read before the highlights were restored, so a highlighted
				// code 6 to 10 is mapped back to its base color 1 to 5 to match what the flood
				// fill sees in the grid.
				if (tappedColor == 6) {
					tappedColor = 1;
				} else if (tappedColor == 7) {
					tappedColor = 2;
				} else if (tappedColor == 8) {
					tappedColor = 3;
				} else if (tappedColor == 9) {
					tappedColor = 4;
				} else if (tappedColor == 10) {
					tappedColor = 5;
				}
				// checking associate nodes
				getAssociatedList(arrayX, arrayY, tappedColor);

				// Single tile without neighbours of the same color
				if (mDeleteArrayIndex == 1) {
					// A lone tile is never highlighted and the previous selection is dropped, so
					// the next tap cannot pop anything.
					mDeleteArrayIndex = 0;

					mDeleteArray[mDeleteArrayIndex][0] = 0;
					mDeleteArray[mDeleteArrayIndex][1] = 0;

					for (int counter = 0; counter < mCompareArrayIndex; counter++) {
						mCompareArray[counter][0] = 0;
						mCompareArray[counter][1] = 0;
					}
					mCompareArrayIndex = 0;

				} else {

					matchCount = 0;

					// Counts selected cells that also appear in the previous selection; when every
					// cell matches, this tap hit the group that was already highlighted.
					for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
						for (int temp = 0; temp < mDeleteArrayIndex; temp++) {
							if (mDeleteArray[counter][0] == mCompareArray[temp][0]
									&& mDeleteArray[counter][1] == mCompareArray[temp][1]) {
								matchCount = matchCount + 1;
								break;
							}
						}
					}
					// Same group tapped twice: pop it
					if (matchCount == mDeleteArrayIndex) {

						if (popStarMp3 != null) {
							if (HomeScreen.VOLUMEFLAG || Popstar.VOLUMEFLAG) {
								// Effect audio for tap star
								popStarMp3.start();
								// secondPopStarMp3 holds the same sound as popStarMp3, so starting
								// both plays the pop twice at once.
								secondPopStarMp3.start();
							}
						}
						// To animate the tiles
						Animation shake = AnimationUtils.loadAnimation(context,
								R.anim.shake);
						v.startAnimation(shake);
						deleteAssociatedNodes();

					} else {
						if (popStarMp3 != null) {
							if (HomeScreen.VOLUMEFLAG || Popstar.VOLUMEFLAG) {
								// Effect audio for tap star
								popStarMp3.start();
							}
						}
						Animation shake1 = AnimationUtils.loadAnimation(
								context, R.anim.shake1);
						v.startAnimation(shake1);

					}

					for (int counter = 0; counter < mCompareArrayIndex; counter++) {
						mCompareArray[counter][0] = 0;
						mCompareArray[counter][1] = 0;
					}
					mCompareArrayIndex = 0;

					for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
						// The current selection becomes the compare list, so a second tap on the
						// same group pops it.
						mCompareArray[counter][0] = mDeleteArray[counter][0];
						mCompareArray[counter][1] = mDeleteArray[counter][1];

						mCompareArrayIndex = mCompareArrayIndex + 1;
					}

					// Highlight the selected group
					for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
						int r = mDeleteArray[counter][0];
						int c = mDeleteArray[counter][1];

						if (mTileGrid[r][c] == 1) {
							colorcode = 6;
						} else if (mTileGrid[r][c] == 2) {
							colorcode = 7;
						} else if (mTileGrid[r][c] == 3) {
							colorcode = 8;
						} else if (mTileGrid[r][c] == 4) {
							colorcode = 9;
						} else if (mTileGrid[r][c] == 5) {
							colorcode = 10;
						}

						setTile(colorcode, r, c);
						Popstar.status.setVisibility(View.VISIBLE);

						Popstar.setStatus(mDeleteArrayIndex
								+ " BLOCKS "
								+ score[mDeleteArrayIndex - 1]
								+ " POINTS ");
					}

				}

			}

			invalidate();
		}
	}

	/**
	 * To Get The Associtade node of the selected tiles.
	 * 
	 * @param mXCount
	 * @param mYCount
	 * @param key
	 */
	private void getAssociatedList(int mXCount, int mYCount, int key) {
		// Depth-first flood fill over the four orthogonal neighbours. The visited mark keeps a
		// cell from being added twice, and recursion depth grows with the group size.
		addInVisitedList(mXCount, mYCount);
		if (arrayInRange(mXCount + 1, mYCount)
				&& mTileGrid[mXCount + 1][mYCount] == key
				&& !alreadyCheckedThisList(mXCount + 1, mYCount)) {
			addInDeletionList(mXCount + 1, mYCount);
			getAssociatedList(mXCount + 1, mYCount, key);
		}
		if (arrayInRange(mXCount, mYCount + 1)
				&& mTileGrid[mXCount][mYCount + 1] == key
				&& !alreadyCheckedThisList(mXCount, mYCount + 1)) {
			addInDeletionList(mXCount, mYCount + 1);
			getAssociatedList(mXCount, mYCount + 1, key);
		}
		if (arrayInRange(mXCount - 1, mYCount)
				&& mTileGrid[mXCount - 1][mYCount] == key
				&& !alreadyCheckedThisList(mXCount - 1, mYCount)) {
			addInDeletionList(mXCount - 1, mYCount);
			getAssociatedList(mXCount - 1, mYCount, key);
		}
		if (arrayInRange(mXCount, mYCount - 1)
				&& mTileGrid[mXCount][mYCount - 1] == key
				&& !alreadyCheckedThisList(mXCount, mYCount - 1)) {
			addInDeletionList(mXCount, mYCount - 1);
			getAssociatedList(mXCount, mYCount - 1, key);
		}
	}

	/**
	 * Used to Delete the AssociatedNodes.
	 */
	private void deleteAssociatedNodes() {
		noOfnode = mDeleteArrayIndex;
		// 5 cells earn "good", 6 to 8 "fantastic" and 9 or more "excellent"; fewer than 5 show no
		// effect.
		if (noOfnode == 5) {
			animateEffect(R.drawable.good, effectImageMp3);
		} else if (noOfnode >= 6 && noOfnode <= 8) {
			animateEffect(R.drawable.fantastic, effectImageMp3);
		} else if (noOfnode >= 9) {
			animateEffect(R.drawable.excellent, effectImageMp3);
		}

		Log.v("Score :", mDeleteArrayIndex + "  " + mDeleteArray.length);

		Popstar.setScore(score[mDeleteArrayIndex - 1]);

		// counttile for game end
		counttile = counttile - mDeleteArrayIndex;

		Popstar.status.setVisibility(View.GONE);

		// Sorts the whole array, not just the used part. Entries from mDeleteArrayIndex on are
		// kept at [0, 0], and in this descending order by column then row they sort to the end, so
		// the first mDeleteArrayIndex entries are still the selected cells.
		Arrays.sort(mDeleteArray, new Comparator<int[]>() {
			@Override
			public int compare(int[] a, int[] b) {
				int retval = 0;

				if (a[0] == b[0]) {

					if (a[1] < b[1]) {
						retval = 1;
					} else if (a[1] > b[1]) {
						retval = -1;
					} else {
						retval = 0;
					}

				} else {
					if (a[0] < b[0]) {
						retval = 1;
					} else {
						retval = -1;
					}
				}

				return retval;
			}
		});
		// Taps only pop groups of two or more, so this branch runs only when the method is called
		// on a single cell, and then it just resets the list.
		if (mDeleteArrayIndex != 1) {
			for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
				int r = mDeleteArray[counter][0];
				int c = mDeleteArray[counter][1];
				setTile(0, r, c);
				mTileGrid[r][c] = 0;
			}

			
			int ymaxcount = mYTileCount - 1;
			int yMinCount = 1;
			for (int x = 0; x < mXTileCount; x++) {
				int yMinCountAdder = 0;
				int y = ymaxcount;
				// Each gap moves the cells above it, up to the top row, down one row and empties
				// the top cell of the range. The lower bound rises by one, as the rows above it
				// are then empty, so the scan ends even for an empty column.
				while (y >= (yMinCount + yMinCountAdder)) {
					if (mTileGrid[x][y] == 0) {
						// Drop the tiles above the gap by one cell and rescan the column
						for (int yvalue = y - 1; yvalue >= (yMinCount - 1) + yMinCountAdder; yvalue--) {
							int nodevalue = mTileGrid[x][yvalue];
							setTile(nodevalue, x, yvalue + 1);
						}
						setTile(0, x, (yMinCount - 1) + yMinCountAdder);
						yMinCountAdder++;
						y = ymaxcount;
					} else {
						y--;
					}
				}
			}

			for (int counter = 0; counter < mDeleteArrayIndex; counter++) {
				mDeleteArray[counter][0] = 0;
				mDeleteArray[counter][1] = 0;
			}

			mDeleteArrayIndex = 0;

			// Shift empty columns to the right end
			int xacount = 0; // number of blank columns found
			// The bound shrinks with each blank column moved to the right end, so those trailing
			// blanks are not found again.
			for (int x = 0; x < mXTileCount - xacount; x++) {
				int y = 0;
				while (y < mYTileCount) {
					if (mTileGrid[x][y] != 0)
					{
						break;
					}
					y = y + 1;
				}
				if (y == mYTileCount) {
					y = 0;
					xacount++;
					int xsetcount = mXTileCount - 1;
					for (; x < mXTileCount - 1; x++) {
						for (y = 0; y < mYTileCount; y++) {
							setTile(mTileGrid[x + 1][y], x, y);
						}
					}
					// xsetcount is last column
					for (y = 0; y < mYTileCount; y++) {
						setTile(0, xsetcount, y);
					}
					// The loop increment brings x back to 0, so the columns that shifted left are
					// checked again.
					x = -1;
				}
			}
			
			Log.v("aa",""+Popstar.scoreval.getText());
			
			// The score view text must parse as an integer. The stage is cleared only when the
			// score is strictly above the level target, for example above 1000 on level 1.
			if (Integer.parseInt(""+Popstar.scoreval.getText()) > target[level - 1]) {
				Popstar.stageclear.setVisibility(View.VISIBLE);
				// Lets the stage-clear effect play only once per level; the flag is set back to
				// true when the level advances.
				if (stageclearflag) {
					animateEffect(R.drawable.stagecleareffect, stageClearMp3);
					stageclearflag = false;
				}
			}
			
			
			boolean remained = checkEndOfGame();
			if (remained == false)// End of game so calculate the score
			{
				Log.v("Game", " remaining tile is " + counttile);

				// Fewer remaining tiles earn more: 0 left gives 2000, 3 give 1680, and 10 or more
				// give 0.
				if (counttile < bonus.length) {
					bonusvalue = bonus[counttile];
				} else {
					bonusvalue = 0;
				}

				Popstar.setScore(bonusvalue);

				Popstar.showtarget.setText("Remaing stars are " + counttile + " So you get bonus " + bonusvalue);

				Toast.makeText(
						context,
						"Remaing stars are " + counttile
								+ " So you get bonus " + bonusvalue,
						Toast.LENGTH_LONG).show();
			
				if (Integer.parseInt(""+Popstar.scoreval.getText()) > target[level - 1]) {
					
					// Winning needs level 5, or the last level, and a score above the last target,
					// 64000.
					if (Integer.parseInt(""+Popstar.scoreval.getText()) > target[target.length - 1]
							&& (level == HomeScreen.DemoLevel || level == target.length)) {
						Popstar.showtarget.setText("You won game");
						Intent j = new Intent(context,
								AlertShowAck.class);
						context.startActivity(j);
						Log.v("DFADF", "SDFASDF");
						return;
					}

					Popstar.stageclear.setVisibility(View.VISIBLE);
					if (stageclearflag) {
						animateEffect(R.drawable.stagecleareffect, stageClearMp3);
						stageclearflag = false;

					}
					// Resetting the Screen Configuration
					Log.v("width:height",
							HomeScreen.width + ":" + HomeScreen.height);

					onSizeChang(HomeScreen.width, HomeScreen.height, 0, 0);

					int tilewidth = HomeScreen.width / 10;
					int noofrows = (HomeScreen.height / tilewidth);
					noofrows = noofrows - 10;
					Log.v("(intileview)tiles:::noofrows", tilewidth + ":::"
							+ noofrows);
					// mTileSize is HomeScreen.width / 10, so mYTileCount equals the row count
					// before the subtraction, and exactly the bottom 10 rows are filled with
					// random colors 1 to 5. onSizeChang has left the rows above empty.
					for (int x = 0; x < mXTileCount; x++) {

						for (int y = noofrows; y < mYTileCount; y++) {
							int nodevalue = SnakeView.RNG.nextInt(5) + 1;
							setTile(nodevalue, x, y);
						}

					}
					Popstar.stageclear.setVisibility(View.GONE);
					level = level+1;
					Popstar.setLevel(level);
					// target holds 20 levels, so level - 1 must stay below 20.
					Popstar.setTarget(target[level-1]);				
					stageclearflag = true;
					// The carried-over score may already beat the new target, in which case stage
					// clear shows at once.
					if (Integer.parseInt(""+Popstar.scoreval.getText()) > target[level - 1]) {
						animateEffect(R.drawable.stagecleareffect, stageClearMp3);
						Popstar.stageclear.setVisibility(View.VISIBLE);
						stageclearflag = false;
					}
					return;

				} else {

					if (gameOverMp3 != null) {
						if (HomeScreen.VOLUMEFLAG
								|| Popstar.VOLUMEFLAG) {
							gameOverMp3.start();
						}
					}
					Popstar.showtarget.setText("GAME OVER");
					Popstar.showtarget.setVisibility(View.VISIBLE);

					// After 5 seconds the Task opens HomeScreen with the score text in the
					// "Screen" extra; it runs on the timer's thread, not the UI thread.
					timer = new Timer();
					timer.schedule(new Task(), 5000);
				}

			}
				

			
		} else

		{

			mDeleteArrayIndex = 0;
			mDeleteArray[mDeleteArrayIndex][0] = 0;
			mDeleteArray[mDeleteArrayIndex][1] = 0;

		}
		
	}
	
	/**
	 * Static, so the level carries across TileView instances.
	 */
	public static int level = 1;
	private Timer timer;
	
	void animateEffect(int imageid, MediaPlayer effectImageMp3)
	{
		if(effectImageMp3 != null)
		{
			if (HomeScreen.VOLUMEFLAG || Popstar.VOLUMEFLAG) {
				
				// A stopped player cannot start again unprepared, so a playing effect is
				// rewound instead.
				if(effectImageMp3.isPlaying())
				{
					effectImageMp3.seekTo(0);
				}
				
				effectImageMp3.start();
			}
		}
		Popstar.effectview.setImageResource(imageid);
		// The effect image fades from opaque to transparent over one second and stays transparent
		// because of setFillAfter.
		Animation anim = new AlphaAnimation(1, 0);
		anim.setDuration(1000);
		anim.setFillAfter(true);
		Popstar.effectview.setAnimation(anim);
	}
	
	class Task extends TimerTask {
		@Override
		public void run() {
			Intent intent = new Intent(context, HomeScreen.class);
			Bundle bundle = new Bundle();
			bundle.putString("Screen", Popstar.scoreval.getText() + "");
			intent.putExtras(bundle);
			context.startActivity(intent);
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * To add the tiles is the deletion list.
	 * 
	 * @param x
	 * @param y
	 */
	private void addInDeletionList(int x, int y) {
		mDeleteArray[mDeleteArrayIndex][0] = x;
		mDeleteArray[mDeleteArrayIndex][1] = y;
		mDeleteArrayIndex = mDeleteArrayIndex + 1;

	}

	/**
	 * To Add in Visited List.
	 * 
	 * @param x
	 * @param y
	 */
	private void addInVisitedList(int x, int y) {
		mAlreadyVisitedTileArray[x][y] = 1;
	}

	/**
	 * To check the AlreadyVisitedList.
	 * 
	 * @param x
	 * @param y
	 * @return boolean True if already visited
	 */
	private boolean alreadyCheckedThisList(int x, int y) {
		boolean retVal = false;
		if (mAlreadyVisitedTileArray[x][y] == 0) {

			retVal = false;
		} else {
			retVal = true;
		}
		return retVal;
	}

	/**
	 * To reset The Already Visited List.
	 */
	private void resetAlreadyVisitedList() {
		for (int i = 0; i < mXTileCount; i++) {
			for (int j = 0; j < mYTileCount; j++) {
				mAlreadyVisitedTileArray[i][j] = 0;
			}
		}

	}

	/**
	 * Check if array is in range or not.
	 * 
	 * @param i
	 * @param j
	 * @return boolean : true if in range false otherwise.
	 */
	private boolean arrayInRange(int i, int j) {
		boolean retVal;
		if (i >= 0 && j >= 0 && i < mXTileCount && j < mYTileCount)
			retVal = true;
		else
			retVal = false;
		return retVal;
	}

	/**
	 * @return true if some tile still has a neighbour of the same color.
	 */
	boolean checkEndOfGame() {
		int sizeOfMasterNode = 0;
		boolean retVal = false;
		// Every column and every row is checked.
		// Returns true if any tile has an equal orthogonal neighbour, so false means no group of
		// two or more is left.
		for (int x = 0; x < mXTileCount; x++) {
			for (int y = 0; y < mYTileCount; y++) {
				if (mTileGrid[x][y]>0) {

					if (arrayInRange(x + 1, y)
							&& mTileGrid[x + 1][y] == mTileGrid[x][y]) {

						retVal = true;

					}
					if (arrayInRange(x, y + 1)
							&& mTileGrid[x][y + 1] == mTileGrid[x][y]) {
						retVal = true;

					}
					if (arrayInRange(x - 1, y)
							&& mTileGrid[x - 1][y] == mTileGrid[x][y]) {
						retVal = true;

					}
					if (arrayInRange(x, y - 1)
							&& mTileGrid[x][y - 1] == mTileGrid[x][y]) {
						retVal = true;

					}

					sizeOfMasterNode++;

				}
			}
		}

		return retVal;
	}

}
