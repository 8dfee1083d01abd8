package com.fenvero.TempleRuinLite;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class SnakeView extends TileView implements View.OnTouchListener {
	public final static int PAUSE = 0;
	public final static int READY = 1;
	public final static int RUNNING = 2;
	public final static int LOSE = 3;
	private static final int RED_STAR = 1;
	private static final int YELLOW_STAR = 2;
	private static final int GREEN_STAR = 3;
	private static final int SKYBLUE_STAR = 4;
	private static final int PURPLE_STAR = 5;
	private static final String TAG = "SnakeView";

	/**
	 * RNG - Used to pick random star colors for the tiles
	 */
	public static final Random RNG = new Random();

	/**
	 * mMode - The current state of the game. One of READY, RUNNING, PAUSE,
	 * or LOSE based on the contants defined in this class.
	 */
	public int mMode = READY;

	/**
	 * mScore - The current score, shown in the lose message
	 */
	private long mScore = 0;

	/**
	 * mStatusText - Text shown to the user in some run states
	 */
	private TextView mStatusText;

	private RefreshHandler mRedrawHandler = new RefreshHandler();

	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			SnakeView.this.invalidate();
		}

		public void sleep(long delayMillis) {
			// Dropping any pending redraw first keeps at most one queued, so repeated calls push
			// the redraw later instead of stacking them.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	public int fillCount = 0;
	
	/**
	 * Constructs a SnakeView based on inflation from XML
	 * 
	 * @param context
	 * @param attrs
	 */
	public SnakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
		initSnakeView();
	}

	public SnakeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
		initSnakeView();
	}

	public boolean onTouch(View v, MotionEvent event) {
		super.onTouch(v, event);
		if (mDeleteArrayIndex != 0) {
			Log.v("count :", "" + mDeleteArrayIndex);
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// receives it.
		return false;
	}

	private void initSnakeView() {
		setFocusable(true);
		Resources r = this.getContext().getResources();
		resetTiles(15);
		loadTile(RED_STAR, r.getDrawable(R.drawable.redstar));
		loadTile(YELLOW_STAR, r.getDrawable(R.drawable.yellowstar));
		loadTile(GREEN_STAR, r.getDrawable(R.drawable.greenstar));
		loadTile(SKYBLUE_STAR, r.getDrawable(R.drawable.skyblue));
		loadTile(PURPLE_STAR, r.getDrawable(R.drawable.purple));
		loadTile(6, r.getDrawable(R.drawable.redstar1));
		loadTile(7, r.getDrawable(R.drawable.yellowstar1));
		loadTile(8, r.getDrawable(R.drawable.greenstar1));
		loadTile(9, r.getDrawable(R.drawable.skyblue1));
		loadTile(10, r.getDrawable(R.drawable.purple1));
	}

	public void initNewGame() {

		mScore = 0;

	}

	private int[] coordArrayListToArray(ArrayList<Coordinate> cvec) {
		int count = cvec.size();
		int[] rawArray = new int[count * 2];
		for (int index = 0; index < count; index++) {
			Coordinate c = cvec.get(index);
			rawArray[2 * index] = c.x;
			rawArray[2 * index + 1] = c.y;
		}
		return rawArray;
	}

	/**
	 * 
	 * @param rawArray
	 *            : Coordinate are stored as x1,y1,x2,y2,... integer array
	 * @return List of coordinates as read from the integer array
	 */
	private ArrayList<Coordinate> coordArrayToArrayList(int[] rawArray) {
		ArrayList<Coordinate> coordArrayList = new ArrayList<Coordinate>();

		int coordCount = rawArray.length;
		// The array must have an even length, or reading index + 1 throws. For example, {3,4,5,6}
		// gives (3,4) and (5,6).
		for (int index = 0; index < coordCount; index += 2) {
			Coordinate c = new Coordinate(rawArray[index], rawArray[index + 1]);
			coordArrayList.add(c);
		}
		return coordArrayList;
	}

	public void setTextView(TextView newView) {
	}

	public void setMode(int newMode) {
		int oldMode = mMode;
		mMode = newMode;

		// Only a change into RUNNING runs update() and skips the status text; setting RUNNING
		// again falls through and logs an empty string.
		if (newMode == RUNNING & oldMode != RUNNING) {
			update();
			return;
		}

		Resources res = getContext().getResources();
		CharSequence str = "";
		if (newMode == PAUSE) {
			str = res.getText(R.string.mode_pause);
		}
		if (newMode == READY) {
			str = res.getText(R.string.mode_ready);
		}
		if (newMode == LOSE) {
			str = res.getString(R.string.mode_lose_prefix) + mScore
					+ res.getString(R.string.mode_lose_suffix);
		}
		Log.v("Mode is :", (String) str);

	}

	public void update() {
		if (mMode == RUNNING) {

			fillStars();
		}

		Log.v("Update :", "" + mMode);

	}

	// Fills the bottom rows with random stars, only on the first call
	private void fillStars() {
		String s;
		// fillCount becomes 1 after the first fill, so later calls only log; setting fillCount back
		// to 0 allows one more fill.
		if (fillCount != 0) {
			s = "updatewall is not running";
			Log.v("Color code :", s);
		} else {
			fillCount++;
			int tilewidth = (HomeScreen.width / 10);
			// Integer division on both steps. With a width of 480 and a height of 800, tilewidth
			// is 48 and noofrows is 800/48 - 10 = 6, so rows 6 to mYTileCount-1 get filled.
			int noofrows=(HomeScreen.height/tilewidth)-10;
			Log.v("tilewidth:::noofrows", tilewidth+":::"+noofrows);
			for (int x = 0; x < mXTileCount; x++) {
				for (int y =  noofrows; y < mYTileCount; y++) {
					// Gives a value from 1 to 5, so only the five base stars are placed; tiles 6
					// to 10 are never chosen here.
					int colorCode = RNG.nextInt(5) + 1;
					Log.v("x:::y", x+"::::"+y);
					setTile(colorCode, x, y);
					Log.v("Color code :", colorCode + "");
				}

			}
		}
	}

	/**
	 * Simple class containing two integer values and a comparison function.
	 */
	private class Coordinate {
		public int x;
		public int y;

		public Coordinate(int newX, int newY) {
			x = newX;
			y = newY;
		}

		public boolean equals(Coordinate other) {
			if (x == other.x && y == other.y) {
				return true;
			}
			return false;
		}

		@Override
		public String toString() {
			return "Coordinate: [" + x + "," + y + "]";
		}
	}
}
