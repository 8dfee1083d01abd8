/*
 * Stand-in for the Mobclix ad SDK's banner view. There is no ad network here: every ad request
 * tells the listeners that the load failed.
 */
package com.mobclix.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclixMMABannerXLAdView extends MobclixAdView
{
	/** The error code a request fails with: no ad network can be reached. */
	private static final int NO_NETWORK = -1;
	private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixMMABannerXLAdView(Context context)
	{
		super(context);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener)
	{
		listeners.add(listener);
	}

	public void getAd()
	{
		for (MobclixAdViewListener listener : listeners)
			listener.onFailedLoad(this, NO_NETWORK);
	}

	public void setRefreshTime(long refreshTime)
	{
	}
}
