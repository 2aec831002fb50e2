package com.cyneria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Drives the app as a phone would. Its timers are real threads: the waits run the main looper
 * while they wait for them.
 */
final class App {

	/** Puts the statics that Robolectric keeps from one test to the next back to their first values. */
	static void reset() {
		SplashActivity.bitmap = SplashActivity.bitmap2 = SplashActivity.bitmap3 = SplashActivity.bitmap4 = null;
		SplashActivity.bitmap5 = SplashActivity.bitmap6 = SplashActivity.bitmap7 = null;
		SplashActivity.link = new String[7];
		MoreappActivity.testbtt1 = true;
	}

	/** Starts the activity that the manifest's launcher intent names. */
	static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher intent, so the test follows whichever
		// activity the launcher names.
		return Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
	}

	static void waitUntil(BooleanSupplier done, double seconds) throws InterruptedException {
		// For example, 4.5 s sets the end 4500 ms from now.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (true) {
			// Posted main-thread work runs before the check, so a condition set by a handler is
			// seen in the same pass. A condition that is met still wins on the pass that crosses
			// the deadline.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("still waiting after " + seconds + " s");
			}
			// Lets the app's own threads run between polls.
			Thread.sleep(20);
		}
	}

	/** The next activity that the app starts, from any of its contexts. */
	static Intent nextStarted(double seconds) throws InterruptedException {
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the array keeps the one that
		// was found.
		waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
				seconds);
		return started[0];
	}
}
