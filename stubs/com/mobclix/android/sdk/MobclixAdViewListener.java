/*
 * Stand-in for the Mobclix ad SDK's MobclixAdViewListener: the callbacks of an ad banner.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener
{
	void onSuccessfulLoad(MobclixAdView view);

	void onFailedLoad(MobclixAdView view, int errorCode);

	void onAdClick(MobclixAdView adView);

	void onCustomAdTouchThrough(MobclixAdView adView, String string);

	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);

	String keywords();

	String query();
}
