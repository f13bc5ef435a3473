// Stand-in for the ad SDK's AdListener: no ad network is reached; see InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
