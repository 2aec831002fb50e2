/*
 * Tests the scanner screen: opening it from the landing with Wi-Fi off, the network list built
 * from scan broadcasts with its Refresh fallback, and the fake hack with its progress dialog,
 * result dialog and the rating prompts remembered in shared preferences. Scan results are set
 * through ShadowWifiManager and delivered by broadcasting SCAN_RESULTS_AVAILABLE_ACTION and idling
 * the main looper. The hack runs on a real thread, so waitHandlingEachTickAtOnce paces it against
 * the main looper.
 */
package com.cyneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The Wi-Fi scanner and the fake hack of a network. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	/**
	 * second, scans, networks and text are set in openScanner before each test.
	 */
	SecondActivity second;
	ShadowWifiManager scans;
	LinearLayout networks;
	TextView text;

	/** Opens the scanner from the landing screen, with Wi-Fi turned off on the way. */
	@Before
	public void openScanner() throws Exception {
		App.reset();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageView2).performClick();
		Intent scanner = shadowOf(main).getNextStartedActivity();
		WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is turned off after the click and before the scanner is built, so the later
		// assertion shows the scanner's own start turns it on.
		wifi.setWifiEnabled(false);

		second = Robolectric.buildActivity(SecondActivity.class, scanner).setup().get();
		assertTrue(wifi.isWifiEnabled());
		assertEquals("Scanning...", shadowOf(SecondActivity.pd).getTitle());
		// pd is the static scanning dialog; tests wait up to 5 s of real time for it to close
		// before feeding scans.
		App.waitUntil(() -> !SecondActivity.pd.isShowing(), 5);
		scans = shadowOf(second.mainWifi);
		networks = second.findViewById(R.id.layout);
		text = second.findViewById(R.id.textView2);
	}

	/**
	 * Builds a scan result with only the two fields the list's button labels use.
	 */
	static ScanResult network(String ssid, String bssid) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.BSSID = bssid;
		return result;
	}

	/**
	 * Idling after the broadcast lets the receiver run, so the list is rebuilt before this
	 * returns.
	 */
	void scanFinds(ScanResult... found) {
		scans.setScanResults(Arrays.asList(found));
		second.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scanListsNetworksOrOffersRefreshAndLeadsToMoreApps() {
		scanFinds(network("Home", "00:11:22:33:44:55"), network("Cafe", "66:77:88:99:aa:bb"));
		assertEquals("Please choose WiFi network you want:", text.getText().toString());
		assertEquals(2, networks.getChildCount());
		// Each label is the SSID, two spaces, then the BSSID in brackets, in the order of the scan
		// results.
		assertEquals("Home  (00:11:22:33:44:55)", ((Button) networks.getChildAt(0)).getText().toString());
		assertEquals("Cafe  (66:77:88:99:aa:bb)", ((Button) networks.getChildAt(1)).getText().toString());

		// An empty scan shows the "not found" text and a single Refresh button in place of the
		// list.
		scanFinds();
		assertEquals("No WiFi networks found.", text.getText().toString());
		assertEquals(1, networks.getChildCount());
		Button refresh = (Button) networks.getChildAt(0);
		assertEquals("Refresh", refresh.getText().toString());
		// Results are set before the click, so the rescan it starts finds Home; the text reads
		// "Scanning..." until the looper idles.
		scans.setScanResults(Collections.singletonList(network("Home", "00:11:22:33:44:55")));
		refresh.performClick();
		assertEquals("Scanning...", text.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Home  (00:11:22:33:44:55)", ((Button) networks.getChildAt(0)).getText().toString());

		second.findViewById(R.id.imageView2).performClick();
		MoreappActivity more = Robolectric.buildActivity(MoreappActivity.class, shadowOf(second).getNextStartedActivity())
				.setup().get();
		// Opened from the scanner, btt1 is hidden; btt2 closes the screen and leaves testbtt1
		// true.
		assertEquals(android.view.View.INVISIBLE, more.findViewById(R.id.btt1).getVisibility());
		more.findViewById(R.id.btt2).performClick();
		assertTrue(more.isFinishing());
		assertTrue(MoreappActivity.testbtt1);

		second.findViewById(R.id.imageView1).performClick();
		assertTrue(second.isFinishing());
	}

	/** Runs one hack and returns the dialog shown 1.5 s after "Hacked!". */
	AlertDialog hack() throws Exception {
		// Clicking a network's button starts the hack on the first network.
		networks.getChildAt(0).performClick();
		assertEquals("Hacking...", shadowOf(SecondActivity.pd2).getMessage());
		waitHandlingEachTickAtOnce();
		// A progress of 100 and the "4/4" step show the hack's loop ran to its end.
		assertEquals(100, SecondActivity.pd2.getProgress());
		assertEquals("4/4: Hacking games code...", shadowOf(SecondActivity.pd2).getMessage());
		AlertDialog hacked = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hacked!", shadowOf(hacked).getTitle());
		// The code is one to eight characters from 0-9 and A-V, the 32 digits of base 32.
		assertTrue(shadowOf(hacked).getMessage().toString().matches("Your cell games code: [0-9A-V]{1,8}"));
		// The follow-up dialog comes 1.5 s after "Hacked!", so the looper is advanced that far.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Waits for the hack to end as a phone runs it when its main thread is quick: the test holds the
	 * progress bar, so the hack's loop reads the progress only after its last tick was handled.
	 */
	static void waitHandlingEachTickAtOnce() throws Exception {
		// ProgressBar's getProgress and setProgress are synchronized, so while the test holds bar
		// the hack thread can't read or set the progress.
		ProgressBar bar = SecondActivity.pd2.findViewById(android.R.id.progress);
		synchronized (bar) {
			while (SecondActivity.pd2.isShowing()) {
				// wait releases the lock for up to 40 ms so the loop can read the progress; the
				// test then holds it again and runs the looper until the posted tick lands or the
				// dialog closes, for at most 2 s.
				bar.wait(40); // the loop reads the progress, then sleeps 80 ms
				int ticks = bar.getProgress();
				App.waitUntil(() -> bar.getProgress() != ticks || !SecondActivity.pd2.isShowing(), 2);
			}
		}
	}

	/**
	 * Three hacks in a row: the first ends with the rate prompt, the second with a thank-you
	 * prompt, the third with no prompt.
	 */
	@Test
	public void hackShowsCodeThenTheTwoRatingPromptsOnce() throws Exception {
		scanFinds(network("Home", "00:11:22:33:44:55"));

		AlertDialog prompt = hack();
		Button rate = prompt.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("OK, Rate", rate.getText().toString());
		rate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Rating stores wasRateed? and opens the store page.
		assertTrue(SecondActivity.settings.getBoolean("wasRateed?", false));
		assertEquals("market://details?id=com.cyneria", shadowOf(second).getNextStartedActivity().getDataString());

		prompt = hack();
		Button ok = prompt.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("OK!", ok.getText().toString());
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The second prompt's OK stores wasRateed?2, so no prompt follows the third hack.
		assertTrue(SecondActivity.settings.getBoolean("wasRateed?2", false));

		prompt = hack();
		assertEquals("Hacked!", shadowOf(prompt).getTitle());
		// With both flags set, "Hacked!" is still the latest dialog 1.5 s later.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}
}
