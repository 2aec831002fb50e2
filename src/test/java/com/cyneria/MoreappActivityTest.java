/*
 * Tests the more-apps screen two ways. With no downloads, each of the six tiles shows its bundled
 * drawable, zooms, and opens its string-resource link. After a splash whose folder lacks 3.png,
 * tile 1 uses the downloaded bitmap and link while tile 3 falls back to the bundled ones.
 */
package com.cyneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import cdn.CdnStandIn;

/** The six tiles of the "more apps" screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreappActivityTest {

	/**
	 * Gives the second test its own folder, deleted after the test, to hold a copy of the CDN
	 * files with one left out.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void withoutDownloadsTilesShowBundledAppsAndZoomAndBackDoesNothing() throws Exception {
		App.reset();
		MainActivity landing = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back on the landing is what starts MoreappActivity; nextStarted(1) picks up that intent.
		landing.onBackPressed();
		ActivityController<MoreappActivity> screen = Robolectric.buildActivity(MoreappActivity.class,
				App.nextStarted(1)).setup();
		MoreappActivity more = screen.get();
		// Advances the main looper by 2 s of clock time, so delayed work the screen posts, such as
		// the zooms checked below, has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		// The four arrays run in step: entry n of each belongs to tile n+1, e.g. n = 2 pairs app3,
		// img3, drawable app3 and linkApp3.
		int[] tiles = { R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6 };
		int[] images = { R.id.img, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6 };
		int[] drawables = { R.drawable.app1, R.drawable.app2, R.drawable.app3, R.drawable.app4, R.drawable.app5,
				R.drawable.app6 };
		int[] links = { R.string.linkApp1, R.string.linkApp2, R.string.linkApp3, R.string.linkApp4,
				R.string.linkApp5, R.string.linkApp6 };
		for (int n = 0; n < 6; n++) {
			ImageView image = more.findViewById(images[n]);
			assertEquals(drawables[n], shadowOf(image.getDrawable()).getCreatedFromResId());
			View tile = more.findViewById(tiles[n]);
			List<Animation> zooms = shadowOf(tile).getAnimations();
			// By now each tile has had two animations, and the second must be a ScaleAnimation.
			assertEquals(2, zooms.size());
			assertTrue(zooms.get(1) instanceof ScaleAnimation);
			tile.performClick();
			Intent open = shadowOf(more).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals(more.getString(links[n]), open.getDataString());
		}
		// reset set testbtt1 to true, and on this path btt1 shows; opened from the scanner it is
		// invisible.
		assertEquals(View.VISIBLE, more.findViewById(R.id.btt1).getVisibility());

		more.onBackPressed();
		// Back here must leave the screen open.
		assertFalse(more.isFinishing());

		more.findViewById(R.id.btt2).performClick();
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		// After btt2 and teardown, 4 s more of looper time must leave tile 6 with the same two
		// animations, so nothing scheduled animates it after destroy.
		assertEquals(2, shadowOf((View) more.findViewById(R.id.app6)).getAnimations().size());
	}

	/** 3.png missing on the CDN: tiles 1 and 2 use the downloads, the rest fall back to the bundled ones. */
	@Test
	public void tilesUseTheSplashDownloadsAndFallBackPastAMissingFile() throws Exception {
		App.reset();
		Path files = folder.getRoot().toPath();
		// Every file but 3.png is copied, so the server answers 404 for that one.
		for (File file : new File("stubs/cdn/files").listFiles()) {
			if (!file.getName().equals("3.png")) {
				Files.copy(file.toPath(), files.resolve(file.getName()));
			}
		}
		CdnStandIn cdn = new CdnStandIn(files);
		MoreappActivity more;
		try {
			App.launch();
			MainActivity landing = Robolectric.buildActivity(MainActivity.class, App.nextStarted(8)).setup().get();
			landing.onBackPressed();
			more = Robolectric.buildActivity(MoreappActivity.class, App.nextStarted(1)).setup().get();
		} finally {
			cdn.stop();
		}
		// bitmap3 is null because of the 404, and bitmap7 is null too, so the failed 3.png also
		// leaves the later ad image unset.
		assertNull(SplashActivity.bitmap3);
		assertNull(SplashActivity.bitmap7);

		ImageView tile1 = more.findViewById(R.id.img);
		assertSame(SplashActivity.bitmap, ((BitmapDrawable) tile1.getDrawable()).getBitmap());
		more.findViewById(R.id.app1).performClick();
		// Tile 1 opens the first line of links.txt.
		assertEquals("market://details?id=com.cyneria.tile1", shadowOf(more).getNextStartedActivity().getDataString());

		ImageView tile3 = more.findViewById(R.id.img3);
		// Tile 3 has no download, so it keeps the bundled drawable and opens its string-resource
		// link.
		assertEquals(R.drawable.app3, shadowOf(tile3.getDrawable()).getCreatedFromResId());
		more.findViewById(R.id.app3).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(more.getString(R.string.linkApp3), open.getDataString());
	}
}
