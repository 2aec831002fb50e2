package com.cyneria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The app's timers are real threads: waits for them while running the main looper.
 */
final class Wait {

	static void until(BooleanSupplier done, double seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("still waiting after " + seconds + " s");
			}
			Thread.sleep(20);
		}
	}

	/** The next activity that the app starts, from any of its contexts. */
	static Intent forStart(double seconds) throws InterruptedException {
		final Intent[] started = new Intent[1];
		until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
		return started[0];
	}
}
