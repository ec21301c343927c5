package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's banner view, which no registry here serves and which is not
 * rebuilt: the app only keeps a reference of this type (Constant.adView) and shows no ads.
 */
public class AdView
{
}
