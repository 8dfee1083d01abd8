package com.ixterix.cocos2dsimplegame;

import android.app.Activity;
import android.content.Intent;

import com.fenvero.TempleRuinLite.Popstar;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The game layer of SimpleGame's scene. Its timer opens the tile game, Popstar, handing on the
 * extras SimpleGame was started with, so HomeScreen's "Value" high score reaches it.
 */
public class GameLayer extends CCLayer
{
	private Timer timer;

	/**
	 * The layer is added under tag 9999, where SimpleGame looks it up.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer(), 0, 9999);
		return scene;
	}

	/**
	 * (Re)starts the game timer: after 3 s Task opens Popstar, unless the director is paused then,
	 * as cocos2d's scheduled work would not run. A timer already running is cancelled first.
	 */
	public void startTimer()
	{
		if(timer != null)
			timer.cancel();
		timer = new Timer();
		timer.schedule(new Task(), 3000);
	}

	class Task extends TimerTask
	{
		public void run()
		{
			if(CCDirector.sharedDirector().getIsPaused())
				return;
			Activity activity = CCDirector.sharedDirector().getActivity();
			activity.startActivity(new Intent(activity, Popstar.class).putExtras(activity.getIntent()));
		}
	}
}
