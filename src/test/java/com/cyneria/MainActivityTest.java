/*
 * Tests the landing screen, built directly with no splash before it, and MainActivity's public
 * helpers: the banner's unit id, the network check and getFrom. Each test starts from App.reset,
 * so statics left by another test can't change what the landing shows.
 */
package com.cyneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;

/** The landing screen and its public helpers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A fresh landing screen for each test, built in showLanding.
	 */
	MainActivity main;

	@Before
	public void showLanding() {
		App.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void landingTurnsWifiOnForScannerOpensStoreAndMoreApps() {
		// The AdView class shown keeps the id it is given and loads nothing, so the id is all
		// there is to check.
		assertEquals(new C().ADD_BANNER_ID, main.adView.getAdUnitId());

		WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is turned off first, so the next assertion proves the tile's click turns it on.
		wifi.setWifiEnabled(false);
		main.findViewById(R.id.imageView2).performClick();
		assertTrue(wifi.isWifiEnabled());
		assertEquals(SecondActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.imageView3).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.cyneria", store.getDataString());

		// Back on the landing opens the more-apps screen instead of closing it.
		main.onBackPressed();
		assertEquals(MoreappActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main.isFinishing());
	}

	@Test
	public void networkIsAvailableOnlyWhenConnectedOrConnecting() {
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(main.isNetworkAvailable());
		// A network info that exists but is DISCONNECTED must still count as unavailable, so a
		// non-null info alone is not enough.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(main.isNetworkAvailable());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(main.isNetworkAvailable());
	}

	@Test
	public void fromIsFiveForTheUsAndFifteenElsewhere() {
		// Locale.setDefault is global to the JVM, so the first locale is put back in finally, even
		// when an assertion fails.
		Locale first = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			assertEquals(5, MainActivity.getFrom());
			Locale.setDefault(Locale.UK);
			assertEquals(15, MainActivity.getFrom());
		} finally {
			Locale.setDefault(first);
		}
	}
}
