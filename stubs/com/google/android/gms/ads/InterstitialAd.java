/*
 * Stand-in for Google's interstitial ad: no ad service is reached and nothing is fetched. loadAd
 * marks the ad loaded, so the app's retry timer ends; show does nothing visible.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * This stub marks the ad loaded at once. The real ad loads asynchronously and may fail.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
