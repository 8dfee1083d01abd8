/*
 * Stand-in for the Mobclix ad SDK's MobclixAdView: the view an ad banner is shown in. There is no
 * ad network here, so it shows nothing.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

public class MobclixAdView extends View
{
	public MobclixAdView(Context context)
	{
		super(context);
	}
}
