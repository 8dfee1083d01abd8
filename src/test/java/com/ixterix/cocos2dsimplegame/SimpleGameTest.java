/*
 * Activity tests for SimpleGame, the screen hosting the cocos2d game view. They cover its
 * full-screen window and the shared director's state across pause and resume, and the top-aligned
 * ad banner. They also cover the back-key menu, the volume keys, the delayed start of the Popstar
 * tile game and the result code after a score is sent.
 */
package com.ixterix.cocos2dsimplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenvero.TempleRuinLite.AppTest;
import com.fenvero.TempleRuinLite.HomeScreen;
import com.fenvero.TempleRuinLite.Popstar;
import com.fenvero.TempleRuinLite.R;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SimpleGameTest extends AppTest
{
	@Test
	public void opensFullScreenRunningTheGameLayerSceneAndFollowsPauseAndResume() throws Exception
	{
		SimpleGame game = game();
		int flags = game.getWindow().getAttributes().flags;
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		CCDirector director = CCDirector.sharedDirector();
		assertSame(game._glSurfaceView, director.getOpenGLView());
		assertSame(game.gameLayer, director.getRunningScene().getChild(9999));
		assertFalse(director.getIsPaused());
		controller(game).pause().stop();
		assertTrue(director.getIsPaused());
		controller(game).restart().resume();
		assertFalse(director.getIsPaused());
		assertEquals(1, banners(game).size());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner(game).getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
	}

	@Test
	public void theTileGameOpensThreeSecondsAfterTheLastResumeAndNotWhileTheMenuIsInFront() throws Exception
	{
		SimpleGame game = game();
		// A second passes before the menu opens, so only the menu being in front keeps the tile
		// game from starting: 1000 + 3000 would otherwise pass the three-second mark.
		pass(1000);
		assertTrue(press(game, KeyEvent.KEYCODE_BACK));
		HomeScreen menu = follow(game, HomeScreen.class);
		controller(game).pause();
		pass(3000);
		assertNull(shadowOf(game).peekNextStartedActivity());

		menu.findViewById(R.id.conti).performClick();
		pass(600);
		assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
		assertTrue(menu.isFinishing());
		// The three-second wait restarts from this resume: nothing starts by 2500, and the tile
		// game starts by 3500 with Value "0", exactly once.
		controller(game).resume();
		pass(2500);
		assertNull(shadowOf(game).peekNextStartedActivity());
		pass(1000);
		Intent tiles = shadowOf(game).getNextStartedActivity();
		assertEquals(Popstar.class.getName(), tiles.getComponent().getClassName());
		assertEquals("0", tiles.getStringExtra("Value"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void backOpensTheMenuForContinueAndVolumeKeysChangeTheVolume() throws Exception
	{
		SimpleGame game = game();
		assertTrue(press(game, KeyEvent.KEYCODE_BACK));
		// Back starts the menu for a result with CheckBack set, and the game stays open underneath
		// rather than finishing.
		ShadowActivity.IntentForResult menu = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(HomeScreen.class.getName(), menu.intent.getComponent().getClassName());
		assertTrue(menu.intent.getBooleanExtra("CheckBack", false));
		assertFalse(game.isFinishing());

		assertVolumeKeysChangeTheMusicVolume(game);
		// A key the game does not handle must report false so that it falls through to default
		// handling.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void aSubmittedScoreSetsResultOk() throws Exception
	{
		SimpleGame game = game();
		game.setScoreOnOpenFeint(500L);
		// Checked straight after the call, so submitting the score must set the result without
		// running the looper.
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
	}
}
