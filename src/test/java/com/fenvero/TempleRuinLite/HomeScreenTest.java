/*
 * Tests the launcher menu through AppTest's host. Each test opens HomeScreen with home() and lets
 * real time pass with pass(). It then checks views, drawables, recorded sounds, the "hsp"
 * high-score preference and the intents the menu starts. A button's shake and click come first,
 * and the next screen starts only after about 700 ms, so each button test asserts nothing was
 * started before passing that time.
 */
package com.fenvero.TempleRuinLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import java.util.List;

import com.ixterix.cocos2dsimplegame.SimpleGame;
import com.mobclix.android.sdk.MobclixAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class HomeScreenTest extends AppTest
{
	/** The alpha that the glow's latest fade starts from, and how many fades it has had. */
	private static float startAlpha(View glow, int fades)
	{
		// The count check makes the caller state how many fades the glow has had so far, so a
		// missing or extra fade fails here before any alpha is read.
		List<Animation> animations = shadowOf(glow).getAnimations();
		assertEquals(fades, animations.size());
		Animation fade = animations.get(fades - 1);
		Transformation transformation = new Transformation();
		// A fade that has not begun reports a negative start time, so the max with 0 still
		// evaluates it at its first moment, giving the alpha it starts from.
		fade.getTransformation(Math.max(fade.getStartTime(), 0), transformation);
		return transformation.getAlpha();
	}

	@Test
	public void startShowsTheMenuAfterLoadingThenGlowsAndSounds() throws Exception
	{
		HomeScreen home = home();
		View menu = home.findViewById(R.id.relativelayout);
		assertEquals(View.INVISIBLE, menu.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
		MobclixAdView banner = banner(home);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The menu stays invisible behind the loading view for about 3 s, and 3300 ms gives that
		// timer room to fire.
		pass(3300);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
		// With no extras and no stored score, Continue is disabled with its greyed drawable and
		// the high score reads "0".
		assertFalse(home.findViewById(R.id.conti).isEnabled());
		assertEquals(R.drawable.disablecontinue, drawableId(home.findViewById(R.id.conti).getBackground()));
		assertEquals("0", text(home, R.id.highscoreval));
		assertTrue(played(R.raw.logo));
		// First fades: red starts from alpha 0 and yellow from 1; the second round reverses red to
		// start from 1.
		assertEquals(0f, startAlpha(home.findViewById(R.id.redglow), 1), 0f);
		assertEquals(1f, startAlpha(home.findViewById(R.id.yellowglow), 1), 0f);
		assertFalse(played(R.raw.fireworks_01));
		// The fireworks come with the second round; each clip lasts Host.SOUND_MILLIS, 100 ms, so
		// within these 3 s all three have played and been released.
		pass(3000);
		assertEquals(1f, startAlpha(home.findViewById(R.id.redglow), 2), 0f);
		assertEquals(0f, startAlpha(home.findViewById(R.id.blueglow), 2), 0f);
		assertTrue(played(R.raw.fireworks_01) && played(R.raw.fireworks_02) && played(R.raw.fireworks_03));
		assertTrue(released(R.raw.fireworks_01) && released(R.raw.fireworks_02) && released(R.raw.fireworks_03));
	}

	@Test
	public void soundButtonSwapsAndItsChoiceHoldsForTheNextStart()
	{
		View volume = home().findViewById(R.id.volume);
		volume.performClick();
		assertEquals("off", volume.getTag());
		assertEquals(R.drawable.mute, drawableId(volume.getBackground()));
		assertTrue(HomeScreen.IsMute);

		// A fresh menu reads "off", so the choice outlives the screen that made it, not just the
		// static IsMute.
		volume = home().findViewById(R.id.volume);
		assertEquals("off", volume.getTag());
		assertEquals(R.drawable.mute, drawableId(volume.getBackground()));
		volume.performClick();
		assertEquals("on", volume.getTag());
		assertEquals(R.drawable.volume, drawableId(volume.getBackground()));
		assertFalse(HomeScreen.IsMute);
		assertEquals("on", home().findViewById(R.id.volume).getTag());
	}

	@Test
	public void highScoreIsReadAndOnlyAHigherFinishedScoreReplacesIt()
	{
		prefs("hsp").edit().putLong("hscore", 1200).commit();
		// Stored 1200 is shown as is; a finished score of 1500 in "Screen" replaces it, while 900
		// leaves 1500, and 1500 is what stays stored.
		assertEquals("1200", text(home(), R.id.highscoreval));
		assertEquals("1500", text(home(new Intent().putExtra("Screen", "1500")), R.id.highscoreval));
		assertEquals("1500", text(home(new Intent().putExtra("Screen", "900")), R.id.highscoreval));
		assertEquals(1500, prefs("hsp").getLong("hscore", 0));
	}

	@Test
	public void newGameShakesClicksThenOpensTheGameWithTheHighScore() throws Exception
	{
		prefs("hsp").edit().putLong("hscore", 700).commit();
		HomeScreen home = home();
		View newgame = home.findViewById(R.id.newgame);
		newgame.performClick();
		assertTrue(newgame.getAnimation() instanceof TranslateAnimation);
		assertTrue(played(R.raw.button_start));
		// Only the shake and click have happened yet; the start waits for the 700 ms below.
		assertNull(shadowOf(home).peekNextStartedActivity());
		pass(700);
		Intent game = shadowOf(home).getNextStartedActivity();
		assertEquals(SimpleGame.class.getName(), game.getComponent().getClassName());
		// The stored high score travels to the game as the string extra "Value", here "700".
		assertEquals("700", game.getStringExtra("Value"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void continueIsEnabledOnlyFromAGameAndReturnsToIt() throws Exception
	{
		assertFalse(home().findViewById(R.id.conti).isEnabled());
		SimpleGame game = game();
		press(game, KeyEvent.KEYCODE_BACK);
		// Back in the game starts the menu for a result, and that intent is what enables Continue.
		ShadowActivity.IntentForResult back = shadowOf(game).getNextStartedActivityForResult();
		HomeScreen menu = home(back.intent);
		View conti = menu.findViewById(R.id.conti);
		assertTrue(conti.isEnabled());
		assertEquals(R.drawable.conti, drawableId(conti.getBackground()));
		conti.performClick();
		assertTrue(conti.getAnimation() instanceof TranslateAnimation);
		pass(700);
		// Continue returns RESULT_OK to the game and closes the menu rather than starting a new
		// screen.
		assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void rankingShakesClicksThenOpensTheDashboard() throws Exception
	{
		HomeScreen home = home();
		View ranking = home.findViewById(R.id.ranking);
		ranking.performClick();
		assertTrue(ranking.getAnimation() instanceof TranslateAnimation);
		assertTrue(played(R.raw.button_start));
		// The dashboard's log appears only after the delay, matching the other buttons' timing.
		assertTrue(ShadowLog.getLogsForTag("Dashboard").isEmpty());
		pass(700);
		assertFalse(ShadowLog.getLogsForTag("Dashboard").isEmpty());
	}

	@Test
	public void backSendsTheTaskBackAndVolumeKeysChangeTheMusicVolume()
	{
		HomeScreen home = home();
		assertVolumeKeysChangeTheMusicVolume(home);
		assertTrue(press(home, KeyEvent.KEYCODE_BACK));
		// Back moves the whole task to the background instead of finishing the menu.
		assertTrue(shadowOf(home).isTaskMovedToBack());
		assertFalse(home.isFinishing());
	}

	@Test
	public void adCallbacksShowOrHideTheBanner()
	{
		HomeScreen home = home();
		MobclixAdView banner = banner(home);
		// The banner is hidden until an ad loads, and a failed load hides it again.
		assertEquals(View.GONE, banner.getVisibility());
		home.onSuccessfulLoad(banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		home.onFailedLoad(banner, 1);
		assertEquals(View.GONE, banner.getVisibility());
		home.onAdClick(banner);
		assertTrue(ShadowLog.getLogsForTag("MobclixAdvertisingView").stream()
				.anyMatch(log -> log.msg.equals("Ad clicked!")));
		// A stop and restart must not add a second banner to the window.
		controller(home).pause().stop().restart().resume();
		assertEquals(1, banners(home).size());
	}
}
