/*
 * Shows a splash layout for three seconds on a background thread, then opens GameActivity and
 * finishes itself, while an interstitial ad is requested alongside and shown when its load
 * completes.
 */
package com.ralvenia.animalsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {

    private InterstitialAd interstitialAds = null;

    private Thread splashThread;

    final AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("5554")
        .build();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId("YOUR_AD_UNIT_ID");

		splashThread = new Thread() {
			public void run() {
				try {

					// A 3000 ms delay before moving to the game screen; an interrupt during it
					// lands in the catch below and skips the navigation.
					sleep(3000);

					Intent homeIntent = new Intent(SplashActivity.this, GameActivity.class);
					SplashActivity.this.startActivity(homeIntent);
					SplashActivity.this.finish();

				} catch (InterruptedException e) {
					// do nothing
				}
			}
		};
		splashThread.start();

        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
	}

	/**
	 * A recreated splash runs its own timer, so this one's is stopped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		splashThread.interrupt();
	}

	/**
	 * Left empty so the back key cannot leave the splash before the timer opens the game.
	 */
	@Override
	public void onBackPressed() {
	}

    private void displayInterstitial() {
        // Guards show() so it runs only when an ad has actually loaded.
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
        }
    }
}
