/*
 * Base for the Robolectric tests: app casts the running Application, reset clears the ad flags and
 * Adivery's records before each test, and launch takes the launcher activity through its whole
 * start and waits out the first-run extraction.
 */
package com.veldeza.games

import android.os.Looper
import com.adivery.sdk.Adivery
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Starts MainActivity as the launcher does; statics of the app outlive a test, so each starts clean.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
	val app: App get() = RuntimeEnvironment.getApplication() as App

	@Before fun reset() {
		App.adsDisabled = false
		App.adsEnabled = false
		Adivery.prepared.clear()
		Adivery.shown.clear()
		Adivery.listeners.clear()
	}

	/**
	 * Runs pending main-looper work, such as BackgroundTask's runOnUiThread block.
	 */
	fun idle() = shadowOf(Looper.getMainLooper()).idle()

	@Suppress("UNCHECKED_CAST")
	fun launch(): MainActivity {
		// Resolving the class from the launch intent checks the manifest's launcher entry rather
		// than a fixed class.
		val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		val type = Class.forName(intent.component!!.className) as Class<MainActivity>
		val activity = Robolectric.buildActivity(type, intent).setup().get()
		waitForInstall(activity)
		return activity
	}

	fun waitForInstall(activity: MainActivity) {
		// Extraction runs on a real thread, so this polls every 10 ms for up to 10 s, idling the
		// looper so the dismiss can run; after the time limit it just returns.
		val end = System.currentTimeMillis() + 10_000
		while (activity.progress.isShowing && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
	}
}
