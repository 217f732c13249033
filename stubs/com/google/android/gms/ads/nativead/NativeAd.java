// Stand-in for Google Mobile Ads' NativeAd (not served here); the stand-in SDK never fills one.
package com.google.android.gms.ads.nativead;

public class NativeAd {
}
