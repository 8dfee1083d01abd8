/*
 * Tests the tile game Popstar and its board view SnakeView under native graphics. The helpers lay
 * out stars through the view's own calls and read the grid back by reflection on TileView's
 * mTileGrid. They deliver touches at tile centres after drawing a frame. Tile size is a tenth of
 * HomeScreen.width, and the row count is the screen height divided by that size. The board is
 * centred vertically, so touches and rows must use the same arithmetic. Several values are static
 * and carry across opens: TileView.level, Popstar's score and Popstar.effectview. Across these
 * tests a popped group of n stars scores values that fit 5*(n-1)^2: 2 stars give 5, 3 give 20 and
 * 16 give 1125.
 */
package com.fenvero.TempleRuinLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixterix.cocos2dsimplegame.AlertShowAck;
import com.ixterix.cocos2dsimplegame.SimpleGame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Native graphics, so that texts are measured as a screen measures them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileGameTest extends AppTest
{
	/** The tile game after its 3 s intro, opened with the extras the game host hands on. */
	private Popstar tiles() throws InterruptedException
	{
		// The menu is opened first, as in the app, since the board helpers below read HomeScreen's
		// width and height.
		home();
		// "Value" holds the high score as a string, the extra GameLayer hands on from SimpleGame.
		Popstar popstar = open(Popstar.class, new Intent().putExtra("Value", "0"));
		pass(3200);
		return popstar;
	}

	private static int tileSize()
	{
		// A 480 px wide screen gives 48 px tiles and 10 columns.
		return HomeScreen.width / 10;
	}

	private static int rows()
	{
		// Integer division drops the remainder: an 800 px height with 48 px tiles gives 16 rows
		// and 32 px left over as margin.
		return HomeScreen.height / tileSize();
	}

	/**
	 * Empties the board with the view's own calls and lays stars on it: each text is a row, the
	 * bottom row first, and each digit a colour (0 for none) from the left column on.
	 */
	private static SnakeView board(Popstar popstar, String... rowsFromBottom)
	{
		SnakeView snake = popstar.findViewById(R.id.snake);
		// Resizing to the full screen through the view's own handler gives the grid the same
		// rows() the helpers assume.
		snake.onSizeChang(HomeScreen.width, HomeScreen.height, 0, 0);
		for (int row = 0; row < rowsFromBottom.length; row++)
			for (int x = 0; x < rowsFromBottom[row].length(); x++)
				snake.setTile(rowsFromBottom[row].charAt(x) - '0', x, rows() - 1 - row);
		return snake;
	}

	/** A row of the board as digits, the bottom row being row 0. */
	private static String row(SnakeView snake, int fromBottom) throws ReflectiveOperationException
	{
		Field field = TileView.class.getDeclaredField("mTileGrid");
		field.setAccessible(true);
		// The grid is indexed [x][y], so each outer array is a column.
		int[][] grid = (int[][]) field.get(snake);
		StringBuilder row = new StringBuilder();
		for (int[] column : grid)
			row.append(column[rows() - 1 - fromBottom]);
		return row.toString();
	}

	/** A touch event on a tile, delivered as the screen delivers it: after a frame is drawn. */
	private static void touch(SnakeView snake, int action, int x, int fromBottom)
	{
		snake.draw(new Canvas(Bitmap.createBitmap(HomeScreen.width, HomeScreen.height, Bitmap.Config.ARGB_8888)));
		// The unused height is split above and below the board; 800 - 16*48 = 32 leaves a 16 px
		// top margin.
		int top = (HomeScreen.height - rows() * tileSize()) / 2;
		// Centre of column 2 with 48 px tiles: 2*48 + 24 = 120.
		snake.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * tileSize() + tileSize() / 2,
				top + (rows() - 1 - fromBottom) * tileSize() + tileSize() / 2, 0));
	}

	/** A whole touch: its down selects a group and its up, touching the same group, pops it. */
	private static void tap(SnakeView snake, int x, int fromBottom)
	{
		touch(snake, MotionEvent.ACTION_DOWN, x, fromBottom);
		touch(snake, MotionEvent.ACTION_UP, x, fromBottom);
	}

	/**
	 * After a layout pass, no shown text of the game lies over a number of the top row, the sound
	 * button or another shown text.
	 */
	private static void assertTextsClear(Popstar popstar) throws InterruptedException
	{
		// Lets a layout pass run so the views' bounds reflect their current texts.
		pass(100);
		int[] texts = { R.id.showlevel, R.id.showtarget, R.id.status };
		int[] others = { R.id.stageval, R.id.targetval, R.id.scoreval, R.id.highscoreval, R.id.volumebtn,
				R.id.showlevel, R.id.showtarget, R.id.status };
		for (int text : texts)
			for (int other : others)
			{
				View a = popstar.findViewById(text);
				View b = popstar.findViewById(other);
				// A text is not checked against itself, and hidden views may overlap freely.
				if (a != b && a.isShown() && b.isShown())
					assertFalse(a.getResources().getResourceEntryName(text) + " over "
							+ a.getResources().getResourceEntryName(other), Rect.intersects(box(a), box(b)));
			}
	}

	private static Rect box(View view)
	{
		return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	private static int effect()
	{
		return drawableId(Popstar.effectview.getDrawable());
	}

	@Test
	public void opensAtStageOneAndFillsTheBottomTenRowsAfterThreeSeconds() throws Exception
	{
		prefs("hsp").edit().putLong("hscore", 300).commit();
		SimpleGame game = game();
		// GameLayer's timer opens Popstar after 3 s, so 3200 ms is needed before following it; the
		// high score 300 arrives through "Value".
		pass(3200);
		Popstar popstar = follow(game, Popstar.class);
		assertEquals("Stage 1", text(popstar, R.id.showlevel));
		assertEquals("Target score is 1000", text(popstar, R.id.showtarget));
		assertEquals("0", text(popstar, R.id.scoreval));
		assertEquals("1", text(popstar, R.id.stageval));
		assertEquals("1000", text(popstar, R.id.targetval));
		assertEquals("300", text(popstar, R.id.highscoreval));
		assertTextsClear(popstar);
		// After the 3 s intro the stage texts go, and the bottom ten rows are filled with colours
		// 1 to 5 while every row above is empty.
		pass(3200);
		assertEquals(View.GONE, popstar.findViewById(R.id.showlevel).getVisibility());
		assertEquals(View.GONE, popstar.findViewById(R.id.showtarget).getVisibility());
		SnakeView snake = popstar.findViewById(R.id.snake);
		for (int row = 0; row < rows(); row++)
			assertTrue(row(snake, row).matches(row < 10 ? "[1-5]{10}" : "0{10}"));
	}

	@Test
	public void aGroupIsHighlightedThenPoppedAndTheBoardFallsAndClosesLeft() throws Exception
	{
		Popstar popstar = tiles();
		SnakeView snake = board(popstar, "11344", "12");
		// The lone 3 at column 2 has no neighbour of its colour, so a tap leaves the board and the
		// status unchanged.
		tap(snake, 2, 0);
		assertEquals("1134400000", row(snake, 0));
		assertEquals("", text(popstar, R.id.status));

		touch(snake, MotionEvent.ACTION_DOWN, 0, 0);
		// Down alone marks the group of three 1s (two at the bottom, one above) as 6 and shows its
		// points, scoring nothing yet.
		assertEquals("6634400000", row(snake, 0));
		assertEquals("6200000000", row(snake, 1));
		assertEquals("3 BLOCKS 20 POINTS ", text(popstar, R.id.status));
		assertTextsClear(popstar);
		assertEquals("0", text(popstar, R.id.scoreval));
		assertTrue(played(R.raw.pop_star));

		touch(snake, MotionEvent.ACTION_UP, 0, 0);
		assertEquals("20", text(popstar, R.id.scoreval));
		// After the pop the 2 falls to the bottom of column 1, and the emptied column 0 closes
		// left, giving 2,3,4,4.
		assertEquals("2344000000", row(snake, 0));
		assertEquals("0000000000", row(snake, 1));
		assertEquals(View.GONE, popstar.findViewById(R.id.status).getVisibility());
	}

	@Test
	public void biggerGroupsShowGoodFantasticOrExcellent() throws Exception
	{
		Popstar popstar = tiles();
		// As on a device, a start in a state that does not allow it sends the player to its error state.
		shadowOf(((SnakeView) popstar.findViewById(R.id.snake)).effectImageMp3)
				.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Groups of five, six and nine 1s give good, fantastic and excellent.
		tap(board(popstar, "1111100022", "0000000022"), 0, 0);
		assertEquals(R.drawable.good, effect());
		assertTrue(played(R.raw.cheermeter));
		tap(board(popstar, "1111110022", "0000000022"), 0, 0);
		assertEquals(R.drawable.fantastic, effect());
		tap(board(popstar, "1111111112", "0000000002"), 0, 0);
		assertEquals(R.drawable.excellent, effect());
		assertTrue(played(R.raw.cheermeter));
	}

	@Test
	public void passingTheTargetShowsStageClearOncePerLevel() throws Exception
	{
		Popstar popstar = tiles();
		SnakeView snake = board(popstar, "1111111134", "1111111134");
		tap(snake, 0, 0);
		// Sixteen 1s score 1125, passing the 1000 target and showing stage clear.
		assertEquals("1125", text(popstar, R.id.scoreval));
		assertEquals(View.VISIBLE, popstar.findViewById(R.id.stageclear).getVisibility());
		assertEquals(R.drawable.stagecleareffect, effect());
		assertTrue(played(R.raw.cheers));
		int effects = shadowOf(Popstar.effectview).getAnimations().size();
		tap(snake, 0, 0);
		// The two 3s that closed left add 5, but stage clear does not animate again in this level.
		assertEquals("1130", text(popstar, R.id.scoreval));
		assertEquals(effects, shadowOf(Popstar.effectview).getAnimations().size());
	}

	@Test
	public void noGroupLeftAboveTheTargetAddsTheBonusAndStartsTheNextLevel() throws Exception
	{
		Popstar popstar = tiles();
		SnakeView snake = board(popstar, "1111111123", "1111111100");
		tap(snake, 0, 0);
		// Sixteen 1s give 1125; the lone 2 and 3 left form no group, so a bonus of 1800 for two
		// stars makes 2925 and level 2 starts with target 3000.
		assertEquals("Remaing stars are 2 So you get bonus 1800", ShadowToast.getTextOfLatestToast());
		assertEquals("2925", text(popstar, R.id.scoreval));
		assertEquals("2", text(popstar, R.id.stageval));
		assertEquals("3000", text(popstar, R.id.targetval));
		assertEquals(View.GONE, popstar.findViewById(R.id.stageclear).getVisibility());
		for (int row = 0; row < rows(); row++)
			assertTrue(row(snake, row).matches(row < 10 ? "[1-5]{10}" : "0{10}"));
	}

	@Test
	public void aboveTheLastTargetAtLevelFiveOrTheLastLevelTheGameIsWonAndTheLiteNoticeOpens() throws Exception
	{
		for (int level : new int[] { 5, 20 })
		{
			Popstar popstar = tiles();
			// Level and score are set after the open so that the new screen's start does not reset
			// them.
			TileView.level = level;
			Popstar.setScore(64000);
			tap(board(popstar, "1123"), 0, 0);
			// 64000 + 5 for the two 1s + 1800 for the two stars left = 65805.
			assertEquals("65805", text(popstar, R.id.scoreval));
			assertEquals("You won game", text(popstar, R.id.showtarget));
			assertEquals(AlertShowAck.class.getName(),
					shadowOf(popstar).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	@Config(qualifiers = "w325dp-h420dp-mdpi")
	public void onAShortScreenWithAMarginTheMarginHoldsNoTileAndTheTopRowFalls() throws Exception
	{
		Popstar popstar = tiles();
		// 420 dp at 32 px tiles gives 13 rows.
		assertEquals(13, rows());
		SnakeView snake = board(popstar, "1000000022", "1000000022", "2", "3", "4", "5", "2", "3", "4", "5", "2",
				"3", "4");
		// A down near the bottom-right corner, not on a tile centre, comes before the tap, which
		// must still pop column 0's two 1s.
		snake.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, HomeScreen.width - 1,
				HomeScreen.height - tileSize(), 0));
		tap(snake, 0, 0);
		StringBuilder column = new StringBuilder();
		for (int row = 0; row < rows(); row++)
			column.append(row(snake, row).charAt(0));
		// Column 0 drops two places, so its bottom-up colours end in two empty rows.
		assertEquals("2345234523400", column.toString());
	}

	@Test
	public void backDuringTheIntroThenComingBackStartsTheGame() throws Exception
	{
		home();
		Popstar popstar = open(Popstar.class, new Intent().putExtra("Value", "0"));
		pass(1000);
		assertTrue(press(popstar, KeyEvent.KEYCODE_BACK));
		// The intro's timer runs out while the screen is stopped; coming back must still start the
		// game.
		controller(popstar).pause().stop();
		pass(3000);
		controller(popstar).restart().resume();
		pass(3200);
		assertEquals(View.GONE, popstar.findViewById(R.id.showlevel).getVisibility());
		assertTrue(row(popstar.findViewById(R.id.snake), 0).matches("[1-5]{10}"));
	}

	@Test
	public void noGroupLeftBelowTheTargetIsGameOverAndTheMenuKeepsTheScore() throws Exception
	{
		Popstar popstar = tiles();
		tap(board(popstar, "1123232323"), 0, 0);
		// Two 1s add 5, and the eight stars left give 720 more; 725 is below the 1000 target, so
		// the game is over.
		assertEquals("725", text(popstar, R.id.scoreval));
		assertEquals("GAME OVER", text(popstar, R.id.showtarget));
		assertEquals(View.VISIBLE, popstar.findViewById(R.id.showtarget).getVisibility());
		assertTextsClear(popstar);
		assertTrue(played(R.raw.gameover));
		// About 5 s later the menu opens with the score in "Screen", where it becomes the high
		// score.
		pass(5300);
		HomeScreen menu = follow(popstar, HomeScreen.class);
		assertEquals("725", menu.getIntent().getStringExtra("Screen"));
		assertEquals("725", text(menu, R.id.highscoreval));
	}

	@Test
	public void theGamesSoundButtonMutesBothScreensAndTheGame() throws Exception
	{
		HomeScreen home = home();
		Popstar popstar = open(Popstar.class, new Intent().putExtra("Value", "0"));
		View volume = popstar.findViewById(R.id.volumebtn);
		volume.performClick();
		assertEquals("off", volume.getTag());
		// The menu opened before the game follows the game's button too.
		assertEquals("off", home.findViewById(R.id.volume).getTag());
		assertEquals(R.drawable.mute, drawableId(volume.getBackground()));
		assertEquals(R.drawable.mute, drawableId(home.findViewById(R.id.volume).getBackground()));
		assertTrue(HomeScreen.IsMute);
		assertTrue(prefs("soundoff").getBoolean("soundoff", false));
		tap(board(popstar, "1100000022"), 0, 0);
		// The two 1s still score 5 while muted, but no pop sound plays.
		assertEquals("5", text(popstar, R.id.scoreval));
		assertFalse(played(R.raw.pop_star));
		volume.performClick();
		assertEquals("on", volume.getTag());
		assertEquals("on", home.findViewById(R.id.volume).getTag());
		assertEquals(R.drawable.volume, drawableId(home.findViewById(R.id.volume).getBackground()));
	}

	@Test
	public void soundOffOnTheMenuMutesTheGameAndTheGamesButtonTurnsItBackOnForTheMenu() throws Exception
	{
		HomeScreen home = home();
		home.findViewById(R.id.volume).performClick();
		SimpleGame game = game(home);
		pass(3200);
		Popstar popstar = follow(game, Popstar.class);
		View volume = popstar.findViewById(R.id.volumebtn);
		// Sound turned off on the menu reaches the game's button.
		assertEquals("off", volume.getTag());
		assertEquals(R.drawable.mute, drawableId(volume.getBackground()));
		pass(3200);
		tap(board(popstar, "1100000022"), 0, 0);
		assertEquals("5", text(popstar, R.id.scoreval));
		assertFalse(played(R.raw.pop_star));

		volume.performClick();
		assertEquals("on", volume.getTag());
		assertTrue(press(popstar, KeyEvent.KEYCODE_BACK));
		// Back starts the menu for a result, and that menu shows sound on again.
		HomeScreen menu = home(shadowOf(popstar).getNextStartedActivityForResult().intent);
		assertEquals("on", menu.findViewById(R.id.volume).getTag());
		assertEquals(R.drawable.volume, drawableId(menu.findViewById(R.id.volume).getBackground()));
		assertFalse(HomeScreen.IsMute);
		assertEquals("on", home().findViewById(R.id.volume).getTag());
	}

	@Test
	public void backThenContinueReturnsToTheSameGame() throws Exception
	{
		Popstar popstar = tiles();
		SnakeView snake = board(popstar, "1100000022");
		tap(snake, 0, 0);
		assertTrue(press(popstar, KeyEvent.KEYCODE_BACK));
		ShadowActivity.IntentForResult back = shadowOf(popstar).getNextStartedActivityForResult();
		// Back carries the current score, 5, to the menu as "Item".
		assertEquals("5", back.intent.getStringExtra("Item"));
		HomeScreen menu = home(back.intent);
		menu.findViewById(R.id.conti).performClick();
		pass(700);
		assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
		assertTrue(menu.isFinishing());
		// The menu's OK result reaches the running game, which keeps its score and board.
		shadowOf(popstar).receiveResult(back.intent, Activity.RESULT_OK, new Intent());
		assertFalse(popstar.isFinishing());
		assertEquals("5", text(popstar, R.id.scoreval));
		assertEquals("2200000000", row(snake, 0));
	}
}
