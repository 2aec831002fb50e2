package com.cyneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import cdn.CdnStandIn;

/** Job 6: the six tiles of the "more apps" screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreappActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** 3.png missing on the CDN: tiles 1 and 2 use the downloads, the rest fall back to the bundled ones. */
	@Test
	public void tilesUseTheSplashDownloadsAndFallBackPastAMissingFile() throws Exception {
		App.reset();
		Path files = folder.getRoot().toPath();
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
		assertNull(SplashActivity.bitmap3);
		assertNull(SplashActivity.bitmap7);

		ImageView tile1 = more.findViewById(R.id.img);
		assertSame(SplashActivity.bitmap, ((BitmapDrawable) tile1.getDrawable()).getBitmap());
		more.findViewById(R.id.app1).performClick();
		assertEquals("market://details?id=com.cyneria.tile1", shadowOf(more).getNextStartedActivity().getDataString());

		ImageView tile3 = more.findViewById(R.id.img3);
		assertEquals(R.drawable.app3, shadowOf(tile3.getDrawable()).getCreatedFromResId());
		more.findViewById(R.id.app3).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(more.getString(R.string.linkApp3), open.getDataString());
	}
}
