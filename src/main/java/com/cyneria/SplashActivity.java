/*
 * Shows a splash screen for six seconds while three pieces of work run at the same time, then
 * opens MainActivity. LoadImage shows a non-cancelable dialog and downloads seven images into
 * public static bitmaps. A plain thread downloads a text file and, on the UI thread, copies its
 * first seven lines into the static link array. A timer thread starts MainActivity after six
 * seconds, dismisses the dialog and finishes, without waiting for either download. As a result,
 * the statics may still be null or only partly filled when MainActivity reads them.
 */
package com.cyneria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Scanner;

public class SplashActivity extends Activity {
	/**
	 * Static so other activities can read them. A bitmap stays null if its download fails or has
	 * not run yet.
	 */
	public static Bitmap bitmap, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6,
			bitmap7;
	ProgressDialog pDialog;
	/**
	 * Filled in file order, one line per slot. Slots past the file's last line stay null.
	 */
	public static String[] link = new String[7];
	/**
	 * Index of the next free slot in link; it also stops the copy at seven lines.
	 */
	private int i = 0;
	SharedPreferences pref;

	private String linkAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new LoadImage().execute();
		new Thread() {
			public void run() {
				final String path = "http://cdn.example/app/com.wifi.password.hacker.prank.free/links.txt";
				try {
					URL url = new URL(path);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.connect();
					final InputStream in = connection.getInputStream();
					final ByteArrayOutputStream bo = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					// Reads the whole file in chunks of at most 1024 bytes, writing only the bytes read.
					int read;
					while ((read = in.read(buffer)) != -1) {
						bo.write(buffer, 0, read);
					}
					in.close();
					connection.disconnect();
					runOnUiThread(new Runnable() {
						public void run() {
							linkAll = bo.toString();
							Scanner scanner = new Scanner(linkAll);
							// Stops at seven lines or at the end of the text, whichever comes
							// first; a 3-line file fills only link[0] to link[2].
							while (i < link.length && scanner.hasNextLine()) {
								link[i] = scanner.nextLine();
								i++;
							}
							scanner.close();

							try {
								bo.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (ProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}.start();

		pref = PreferenceManager.getDefaultSharedPreferences(this);

		// Create a Thread to count for 6 seconds and start next activity
		Thread background = new Thread() {
			// Runs after six seconds whether or not the downloads have finished. Any exception,
			// such as pDialog not yet being set, is swallowed, which skips the rest of the block.
			public void run() {

				try {
					// Thread will sleep for 6 seconds
					sleep(6 * 1000);

					// After 6 seconds redirect to another intent
					Intent i = new Intent(getBaseContext(), MainActivity.class);
					startActivity(i);

					// Remove activity
					pDialog.dismiss();
					finish();

				} catch (Exception e) {

				}
			}
		};
		// Start thread
		background.start();
	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * Background Async Task to Load all Images by making HTTP Request
	 * */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before sending http request
			pDialog = new ProgressDialog(new ContextThemeWrapper(
					SplashActivity.this,
					android.R.style.Theme_Holo_Light_Dialog));
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloads run in order. The first failure skips the remaining ones, so earlier bitmaps
		 * are kept and later ones stay null. Nothing here overrides onPostExecute, so the dialog
		 * stays up until the timer thread dismisses it.
		 */
		protected Bitmap doInBackground(String... args) {
			try {
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(
						"http://cdn.example/app/com.wifi.password.hacker.prank.free/1.png")
						.getContent());
				bitmap2 = BitmapFactory
						.decodeStream((InputStream) new URL(
								"http://cdn.example/app/com.wifi.password.hacker.prank.free/2.png")
								.getContent());
				bitmap3 = BitmapFactory
						.decodeStream((InputStream) new URL(
								"http://cdn.example/app/com.wifi.password.hacker.prank.free/3.png")
								.getContent());
				bitmap4 = BitmapFactory
						.decodeStream((InputStream) new URL(
								"http://cdn.example/app/com.wifi.password.hacker.prank.free/4.png")
								.getContent());
				bitmap5 = BitmapFactory
						.decodeStream((InputStream) new URL(
								"http://cdn.example/app/com.wifi.password.hacker.prank.free/5.png")
								.getContent());
				bitmap6 = BitmapFactory
						.decodeStream((InputStream) new URL(
								"http://cdn.example/app/com.wifi.password.hacker.prank.free/6.png")
								.getContent());
				bitmap7 = BitmapFactory
						.decodeStream((InputStream) new URL(
								"http://cdn.example/app/com.wifi.password.hacker.prank.free/ad.png")
								.getContent());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

	}

}
