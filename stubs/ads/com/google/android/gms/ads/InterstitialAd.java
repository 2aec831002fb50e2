/*
 * Stand-in for the interstitial ad of Google's ad SDK, which no registry here serves. It serves
 * no ad, so its listener never hears of a loaded one and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/**
	 * The id is dropped here, while the SDK's interstitial keeps it.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
