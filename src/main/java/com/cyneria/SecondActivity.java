/*
 * Scans nearby WiFi networks, lists each one as a button, and on a tap runs an 8-second progress
 * dialog that steps through four stage messages, then shows a random code and may ask the user to
 * rate the app. onCreate shows a scanning dialog, registers WifiReceiver, starts a scan, and
 * starts a Waiting thread whose message reaches handleMessage after 3 seconds to dismiss that
 * dialog. WifiReceiver rebuilds the button list from each scan result. The onClick method starts a
 * background thread that posts ticks to progressHandler, which advances pd2 and, once it is full,
 * shows the final alert and then one of two rating questions. Two flags in the default
 * SharedPreferences decide which question appears.
 */
package com.cyneria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends Activity implements View.OnClickListener,
		Handler.Callback {
	/**
	 * Default preferences holding the two rating flags; it is static so the delayed rating check
	 * and the dialog buttons can read it.
	 */
	static SharedPreferences settings;
	/**
	 * Set to this activity in onCreate; the alerts are built on it, and showLastAlert checks
	 * whether it is finishing.
	 */
	static Context context;

	/**
	 * Indeterminate, non-cancelable scanning dialog. It is dismissed by handleMessage after the
	 * Waiting delay, or by onPause.
	 */
	static ProgressDialog pd;
	/**
	 * Hacking progress dialog, created again on each network tap. The background tick loop runs
	 * only while it is showing.
	 */
	static ProgressDialog pd2;

	static Waiting thread;
	static Waiting thread2;

	/**
	 * Created with this activity as its callback, so the message from Waiting runs handleMessage
	 * on the main thread.
	 */
	static Handler handler;

	private static ImageView other;

	WifiManager mainWifi;
	WifiReceiver receiverWifi;
	List<String> names;
	List<String> addresses;
	List<ScanResult> wifiList;
	TextView mainText;
	LinearLayout ll;
	View.OnClickListener listener;
	AdView adView;
	/**
	 * Every button added to ll, kept so that a new scan result or Refresh can remove the old ones
	 * from the layout first.
	 */
	List<Button> buttons = new ArrayList<Button>();

	private static SecureRandom random = new SecureRandom();

	static String[] dialogs = { "1/4: Connecting to the network...",
			"2/4: Using brutal force...", "3/4: Sniffing games packets...",
			"4/4: Hacking games code..." };

	/**
	 * Receives one message per 80 ms tick. Below max, each tick adds 1 to the progress and picks
	 * the stage message as progress*3/max. With max 100, progress 1–33 gives index 0, 34–66 gives
	 * 1, 67–99 gives 2, and 100 gives the last stage.
	 */
	Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The first tick at or past max dismisses pd2, and dismissing it also ends the tick
			// loop. The isShowing check stops any tick still queued from showing the alert twice.
			if (pd2.getProgress() >= pd2.getMax()) {
				if ((pd2 != null) && (pd2.isShowing())) {
					pd2.dismiss();
					showLastAlert();
					Handler handler = new Handler();
					// After 1.5 s the first question is asked until its flag is set, then the
					// second until its flag is set. Once both flags are set, nothing more is
					// asked.
					handler.postDelayed(new Runnable() {
						public void run() {
							if (!settings.getBoolean("wasRateed?", false)) {
								showQuestion();
							} else if (!settings
									.getBoolean("wasRateed?2", false)) {
								showQuestion2();
							}
						}
					}, 1500);
				}
			} else {
				pd2.incrementProgressBy(1);

				pd2.setMessage(dialogs[(pd2.getProgress() * (dialogs.length - 1) / pd2
						.getMax())]);
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);

		adView = (AdView) this.findViewById(R.id.adView);

		MyAdView.showBannerAdd(adView);
		MyAdView.showInterstialAdd(this);

		settings = PreferenceManager.getDefaultSharedPreferences(this);

		// The scan result arrives asynchronously, so this dialog only covers the wait; its
		// dismissal depends on the 3-second timer, not on the scan.
		pd = ProgressDialog.show(SecondActivity.this, "Scanning...",
				"Searching for WiFi networks in range...", true, false);
		mainText = (TextView) findViewById(R.id.textView2);
		mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		receiverWifi = new WifiReceiver();
		registerReceiver(receiverWifi, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		mainWifi.startScan();
		mainText.setText("Starting Scan...");

		ll = (LinearLayout) findViewById(R.id.layout);
		listener = this;

		handler = new Handler(this);
		// Three one-second sleeps, then a single message to handleMessage.
		thread = new Waiting(handler, 3);
		thread.start();
		context = this;
		other = (ImageView) findViewById(R.id.imageView2);
		// Opens MoreappActivity after clearing that activity's static testbtt1 flag.
		other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreappActivity.testbtt1 = false; 
				Intent intent = new Intent(SecondActivity.this,
						MoreappActivity.class);
				startActivity(intent);

			}
		});
		ImageView back = (ImageView) findViewById(R.id.imageView1);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses both dialogs so they don't outlive the paused window. Dismissing pd2 also
		// makes the tick thread leave its loop.
		if ((pd != null) && (pd.isShowing())) {
			pd.dismiss();
		}
		if ((pd2 != null) && (pd2.isShowing())) {
			pd2.dismiss();
		}
	}

	protected void onResume() {
		super.onResume();
		registerReceiver(receiverWifi, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		// Turns WiFi on if it is off; with WiFi off the scan returns no networks.
		turnOnWifi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiverWifi);
	}

	/**
	 * The code is a random 40-bit number written in base 32, so it has at most 8 characters (32^8
	 * = 2^40), fewer if its high digits are zero. It is uppercased in the device locale. The
	 * interstitial is requested both when the alert shows and when OK is pressed.
	 */
	public void showLastAlert() {

		if (!((Activity) context).isFinishing()) {
			String s = new BigInteger(40, random).toString(32);
			s = s.toUpperCase(context.getResources().getConfiguration().locale);
			new AlertDialog.Builder(context)
					.setTitle("Hacked!")
					.setMessage("Your cell games code: " + s)
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									MyAdView.showInterstialAdd(SecondActivity.this);
								}
							}).show();
			MyAdView.showInterstialAdd(SecondActivity.this);

		}
	}

	private void turnOnWifi() {
		WifiManager wManager = (WifiManager) this.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (!wManager.isWifiEnabled()) {
			wManager.setWifiEnabled(true);
		}
	}

	/**
	 * Shared by every network button, because each button's listener is this activity; which
	 * network was tapped is never read.
	 */
	@Override
	public void onClick(View v) {
		pd2 = new ProgressDialog(this);
		pd2.setCancelable(true);
		pd2.setMessage("Hacking...");
		pd2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd2.setProgress(0);
		pd2.setMax(100);
		pd2.show();

		// Each tick goes through progressHandler, because pd2 must be updated on the main thread.
		Thread background = new Thread(new Runnable() {
			public void run() {
				try {
					// Ticks while the dialog shows, so the tick after progress reaches max dismisses
					// it. About 100 ticks at 80 ms each take roughly 8 seconds.
					while (pd2.isShowing()) {
						Thread.sleep(80);
						progressHandler.sendMessage(progressHandler
								.obtainMessage());
					}
				} catch (InterruptedException e) {
				}
			}
		});
		background.start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if ((handler != null) && (thread != null)) {
			if ((pd != null) && (pd.isShowing()))
				pd.dismiss();
			handler.removeCallbacks(thread);
			try {
				thread.join();
				thread = null;
			} catch (InterruptedException e) {
			}
		}
		return true;
	}

	/**
	 * The flag is committed before the store is opened, so the question stops appearing even if no
	 * app can handle the market link. That failure is swallowed by the catch. "No, thanks" saves
	 * nothing, so the question is asked again after the next hack.
	 */
	private void showQuestion() {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Do you want more tools for Professional hacker?")
				.setMessage(
						"this tools help you to get right code games of your cell,\nTo get this tools please RATE the app first.")
				.setPositiveButton("OK, Rate",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								SharedPreferences.Editor preferencesEditor = settings
										.edit();
								preferencesEditor.putBoolean("wasRateed?", true);
								preferencesEditor.commit();
								try {
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setData(Uri
											.parse("market://details?id="
													+ context
															.getPackageName()));
									context.startActivity(intent);
								} catch (Exception e) {

								}

							}
						}).setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Same as showQuestion but uses the second flag. It is only reached after the first flag has
	 * been set.
	 */
	private void showQuestion2() {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Do you want more tools for Professional hacker?")
				.setMessage(
						"this tools help you to get right code games of your cell,\nTo get this tools please RATE the app first.")
				.setPositiveButton("OK!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						SharedPreferences.Editor preferencesEditor = settings
								.edit();
						preferencesEditor.putBoolean("wasRateed?2", true);
						preferencesEditor.commit();
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id="
									+ context.getPackageName()));
							startActivity(intent);
						} catch (Exception e) {

						}

					}
				}).setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Runs for each scan-results broadcast, both from the first scan and from Refresh.
	 */
	class WifiReceiver extends BroadcastReceiver {

		public void onReceive(Context c, Intent intent) {
			// Clears the previous buttons before rebuilding, so repeated broadcasts don't stack
			// duplicate rows.
			for (int i = 0; i < buttons.size(); i++) {
				ll.removeView(buttons.get(i));
			}
			try {
				wifiList = mainWifi.getScanResults();
				mainText.setText("Please choose WiFi network you want:");

				// If there are no results, a single Refresh button rescans and clears the list.
				// The next broadcast then rebuilds it.
				if (wifiList.isEmpty()) {
					mainText.setText("No WiFi networks found.");
					Button btnTag = new Button(SecondActivity.this
							.getApplicationContext());
					btnTag.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					btnTag.setText("Refresh");
					btnTag.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mainWifi.startScan();
							mainText.setText("Scanning...");

							for (int i = 0; i < buttons.size(); i++) {
								ll.removeView(buttons.get(i));
							}
						}
					});
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 10, 0);

					buttons.add(btnTag);
					ll.addView(btnTag, params);

				} else {
					// One button per ScanResult, labelled with its SSID and BSSID, for example
					// "Home  (aa:bb:cc:dd:ee:ff)".
					for (int i = 0; i < wifiList.size(); i++) {
						ScanResult tmp = wifiList.get(i);
						String text = tmp.SSID + "  (" + tmp.BSSID + ")";

						Button btnTag = new Button(SecondActivity.this
								.getApplicationContext());
						btnTag.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						btnTag.setText(text);
						btnTag.setOnClickListener(listener);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(0, 0, 10, 0);
						buttons.add(btnTag);
						ll.addView(btnTag, params);

					}
				}
			} catch (Exception e) {

			}
		}
	}

}
