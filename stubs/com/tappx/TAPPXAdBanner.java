// Stand-in for the Tappx banner SDK: the ad service is not rebuilt, so no banner is shown.
package com.tappx;

import android.app.Activity;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class TAPPXAdBanner
{
	public static PublisherAdView ConfigureAndShowAtBottom(Activity activity, PublisherAdView adView, String key)
	{
		return adView;
	}

	public static void Pause(PublisherAdView adView)
	{
	}

	public static void Resume(PublisherAdView adView)
	{
	}

	public static void Destroy(PublisherAdView adView)
	{
	}
}
