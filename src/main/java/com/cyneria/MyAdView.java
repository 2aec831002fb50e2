package com.cyneria;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests the banner and interstitial ads with the unit ids in C.
 */
public class MyAdView {

	public static void showBannerAdd(AdView adView) {
		adView.setAdUnitId(new C().ADD_BANNER_ID);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows the interstitial as soon as it has loaded.
	 */
	public static void showInterstialAdd(Activity activity) {
		// Each call builds a new interstitial. The listener shows it whenever loading ends, not
		// when this method returns.
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(C.ADD_MOB_INTERSTIAL_ADD);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
