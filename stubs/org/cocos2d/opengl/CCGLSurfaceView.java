/*
 * Stand-in for cocos2d-android's CCGLSurfaceView: a GL surface view with no renderer, so the
 * stand-in engine draws nothing into it.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView
{
	public CCGLSurfaceView(Context context)
	{
		super(context);
	}
}
