package com.cyneria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import cdn.CdnStandIn;

/** The start, and the README's start command: the launcher's splash downloads, then opens the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThatDownloadsThenLanding() throws Exception {
		App.reset();
		Path files = Paths.get("stubs/cdn/files");
		CdnStandIn cdn = new CdnStandIn(files);
		try {
			Activity splash = App.launch();
			// Prints each screen as it is reached, which is the output of the README's start
			// command.
			System.out.println("showing " + splash.getClass().getName());
			assertTrue(splash instanceof SplashActivity);
			assertEquals("Please wait...",
					shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
			// Back during the splash is ignored, so the downloads keep running.
			splash.onBackPressed();
			assertFalse(splash.isFinishing());

			// Allows up to 8 s for the downloads and the hand-over to the landing screen.
			Intent next = App.nextStarted(8);
			System.out.println("showing " + next.getComponent().getClassName());
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			App.waitUntil(splash::isFinishing, 1); // the splash thread finishes just after it starts the next screen

			// links.txt ends without a newline, so a byte past its end would show in the last link.
			assertArrayEquals(Files.readAllLines(files.resolve("links.txt")).toArray(), SplashActivity.link);
			for (Bitmap bitmap : new Bitmap[] { SplashActivity.bitmap, SplashActivity.bitmap2,
					SplashActivity.bitmap3, SplashActivity.bitmap4, SplashActivity.bitmap5,
					SplashActivity.bitmap6 }) {
				// The six tiles are 96 px wide and the ad is 320 px. A download that failed shows
				// up here as a NullPointerException.
				assertEquals(96, bitmap.getWidth());
			}
			assertEquals(320, SplashActivity.bitmap7.getWidth());
		} finally {
			cdn.stop();
		}
	}
}
