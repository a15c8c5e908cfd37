// Stand-in for the ad SDK's banner view: the ad service is not rebuilt, so it shows no ad.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdView
{
}
