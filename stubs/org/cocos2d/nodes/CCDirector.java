/*
 * Stand-in for cocos2d-android's CCDirector: keeps the view it is attached to, the scene it runs
 * and whether it is paused. It renders nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector
{
	private static final CCDirector shared = new CCDirector();
	private View openGLView;
	private CCScene runningScene;
	private boolean paused;

	public static CCDirector sharedDirector()
	{
		return shared;
	}

	public void attachInView(View view)
	{
		openGLView = view;
	}

	public View getOpenGLView()
	{
		return openGLView;
	}

	public Activity getActivity()
	{
		return (Activity) openGLView.getContext();
	}

	public void setDeviceOrientation(int orientation)
	{
	}

	public void setDisplayFPS(boolean display)
	{
	}

	public void setAnimationInterval(double interval)
	{
	}

	public void runWithScene(CCScene scene)
	{
		runningScene = scene;
		paused = false;
	}

	public CCScene getRunningScene()
	{
		return runningScene;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	public boolean getIsPaused()
	{
		return paused;
	}

	/** The size of the screen the attached view is shown on, in pixels. */
	public CGSize displaySize()
	{
		DisplayMetrics metrics = openGLView.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}
}
