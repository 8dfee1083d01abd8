/*
 * Stand-in for OpenFeint's dashboard. There is no OpenFeint service here: opening it only logs
 * that it would open.
 */
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard
{
	public static void open()
	{
		Log.v("Dashboard", "The OpenFeint dashboard would open here");
	}
}
