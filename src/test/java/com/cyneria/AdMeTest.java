/*
 * Checks with Robolectric the path from launch to the ad screen. CdnStandIn serves stubs/cdn/files
 * to the splash, and the landing screen is built from the intent the splash starts. The test then
 * waits for the landing's next intent and checks the ad screen's delay, image, link and close
 * button.
 */
package com.cyneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import cdn.CdnStandIn;

/** After a splash that got its images, the landing screen opens the ad screen 4.5 s later. */
@RunWith(RobolectricTestRunner.class)
public class AdMeTest {

	@Test
	public void landingOpensAdScreenThatShowsAndLinksTheDownloadedAd() throws Exception {
		App.reset();
		CdnStandIn cdn = new CdnStandIn(Paths.get("stubs/cdn/files"));
		try {
			App.launch();
			// The splash starts the landing screen after its downloads; 8 s of real time covers
			// them. shown is read before the landing is set up, so the gap checked below covers
			// all of the landing's delay.
			Intent landing = App.nextStarted(8);
			long shown = System.currentTimeMillis();
			Robolectric.buildActivity(MainActivity.class, landing).setup();

			// nextStarted watches the application's started activities, so it catches the ad
			// intent whichever context starts it; 7 s leaves room past the 4.5 s delay.
			Intent ad = App.nextStarted(7);
			assertTrue(System.currentTimeMillis() - shown >= 4500);
			assertEquals(AdMe.class.getName(), ad.getComponent().getClassName());
			AdMe adMe = Robolectric.buildActivity(AdMe.class, ad).setup().get();
			ImageView image = adMe.findViewById(R.id.imageViewAd);
			// assertSame: the screen must show the very bitmap object the splash kept in its
			// static field.
			assertSame(SplashActivity.bitmap7, ((BitmapDrawable) image.getDrawable()).getBitmap());

			image.performClick();
			Intent open = shadowOf(adMe).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			// This is the seventh line of links.txt, which the splash stored in link[6].
			assertEquals("market://details?id=com.cyneria.ad", open.getDataString());

			adMe.findViewById(R.id.btnfin).performClick();
			assertTrue(adMe.isFinishing());
		} finally {
			// stop clears the proxy properties the constructor set, so later tests don't send HTTP
			// to a closed port.
			cdn.stop();
		}
	}
}
