package com.fenvero.TempleRuinLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixterix.cocos2dsimplegame.GameLayer;
import com.ixterix.cocos2dsimplegame.SimpleGame;
import com.mobclix.android.sdk.MobclixAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The tests' shared host: screens are opened as Android opens them, the sounds the app creates are
 * recorded, and the screens are stopped after each test so that their timers end.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	private final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<MediaPlayer>());
	private final Map<Activity, ActivityController<?>> screens = new HashMap<Activity, ActivityController<?>>();

	@Before
	public void startHost()
	{
		Host.giveMediaInfo();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Each test starts as a new process would, with the sound flags at their first values.
		HomeScreen.VOLUMEFLAG = true;
		Popstar.VOLUMEFLAG = true;
		HomeScreen.IsMute = false;
	}

	/** Stops the screens and ends the timers they leave running, as the process's end would. */
	@After
	public void stopScreens() throws ReflectiveOperationException
	{
		for (ActivityController<?> screen : screens.values())
		{
			screen.pause().stop();
			if (screen.get() instanceof SimpleGame)
				cancelTimer(((SimpleGame) screen.get()).gameLayer, GameLayer.class);
			if (screen.get() instanceof Popstar)
			{
				cancelTimer(screen.get(), Popstar.class);
				cancelTimer(screen.get().findViewById(R.id.snake), TileView.class);
			}
		}
	}

	private static void cancelTimer(Object owner, Class<?> declaring) throws ReflectiveOperationException
	{
		Field field = declaring.getDeclaredField("timer");
		field.setAccessible(true);
		Timer timer = (Timer) field.get(owner);
		if (timer != null)
			timer.cancel();
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent)
	{
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	protected ActivityController<?> controller(Activity screen)
	{
		return screens.get(screen);
	}

	/** The launcher screen, as the launcher starts it. */
	protected HomeScreen home()
	{
		return home(new Intent(Intent.ACTION_MAIN));
	}

	protected HomeScreen home(Intent intent)
	{
		return open(HomeScreen.class, intent);
	}

	/** The game host, as New Game on the menu opens it. */
	protected SimpleGame game() throws InterruptedException
	{
		return game(home());
	}

	/** The game host, as New Game on the given menu opens it. */
	protected SimpleGame game(HomeScreen home) throws InterruptedException
	{
		home.findViewById(R.id.newgame).performClick();
		pass(600);
		return follow(home, SimpleGame.class);
	}

	/** Opens the screen that the given one started last, with the intent it was started with. */
	protected <T extends Activity> T follow(Activity from, Class<T> screen)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	protected static boolean press(Activity screen, int keyCode)
	{
		return screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** The volume keys raise and lower the music volume, and the screen takes them. */
	protected static void assertVolumeKeysChangeTheMusicVolume(Activity screen)
	{
		AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(press(screen, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(press(screen, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** Whether a sound made from this raw resource has been started, or played and released. */
	protected boolean played(int rawId)
	{
		synchronized (players)
		{
			for (MediaPlayer player : players)
			{
				ShadowMediaPlayer shadow = shadowOf(player);
				if (shadow.getSourceResId() == rawId && (shadow.getState() == ShadowMediaPlayer.State.STARTED
						|| shadow.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED
						|| shadow.getState() == ShadowMediaPlayer.State.END && shadow.getCurrentPositionRaw() > 0))
					return true;
			}
		}
		return false;
	}

	/** Whether every sound made from this raw resource has been released. */
	protected boolean released(int rawId)
	{
		synchronized (players)
		{
			for (MediaPlayer player : players)
				if (shadowOf(player).getSourceResId() == rawId && shadowOf(player).getState() != ShadowMediaPlayer.State.END)
					return false;
		}
		return true;
	}

	/** The ad banners that a screen added to its window. */
	protected static List<MobclixAdView> banners(Activity screen)
	{
		List<MobclixAdView> banners = new ArrayList<MobclixAdView>();
		ViewGroup content = screen.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
		{
			View child = content.getChildAt(i);
			if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof MobclixAdView)
				banners.add((MobclixAdView) ((ViewGroup) child).getChildAt(0));
		}
		return banners;
	}

	protected static MobclixAdView banner(Activity screen)
	{
		return banners(screen).get(0);
	}

	protected static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static int drawableId(android.graphics.drawable.Drawable drawable)
	{
		return shadowOf(drawable).getCreatedFromResId();
	}

	protected static SharedPreferences prefs(String name)
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	protected static void pass(long millis) throws InterruptedException
	{
		Host.pass(millis);
	}
}
