// Stand-in for the Tappx interstitial SDK: the ad service is not rebuilt, so no ad is shown.
package com.tappx;

import android.app.Activity;

public class TAPPXAdInterstitial
{
	public static void ConfigureAndShow(Activity activity, String key)
	{
	}
}
