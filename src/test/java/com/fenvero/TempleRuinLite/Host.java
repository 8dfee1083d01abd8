package com.fenvero.TempleRuinLite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's part as the app's Android host, shared by the tests and the start: media info for
 * the raw sounds, and real time passing with the main looper idled, so the app's timers (Timer
 * threads that post to the UI thread) run.
 */
final class Host
{
	/** Every raw sound is a clip of this many milliseconds. */
	static final int SOUND_MILLIS = 100;
	private static final long STEP_MILLIS = 20;

	static void giveMediaInfo()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
	}

	/** Lets the given real time pass, idling the main looper in small steps. */
	static void pass(long millis) throws InterruptedException
	{
		for (long passed = 0; passed < millis; passed += STEP_MILLIS)
		{
			Thread.sleep(STEP_MILLIS);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
		}
	}
}
