/*
 * First-start checks: the SDK is configured, the main screen lists its seven commands in the app's
 * color and fonts with full-screen flags and a loaded banner; extraction runs once and leaves a
 * marker per archive only on success; the launch counter and install time; and the notification
 * channel following the ads flag.
 */
package com.veldeza.games

import android.app.NotificationManager
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.adivery.sdk.Adivery
import com.studio_anar.psx.efootball_98.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import java.nio.file.Files
import java.nio.file.Paths
import unnamed.NotificationHelper

class StartTest : AppTest() {

	// Also the README's start command: prints what the main screen shows and the ROM installed.
	@Test fun start() {
		// App.onCreate has run before any activity, so the SDK already holds the app id.
		assertEquals(AppConfig.adiveryAppId, Adivery.appId)
		val activity = launch()
		// Every child of commandsView is a TextView, read in order.
		val labels = (0 until activity.commandsView.childCount).map { (activity.commandsView.getChildAt(it) as TextView).text }
		println("Main screen: ${activity.getString(R.string.app_name)} [${(activity.toggleDrawer as TextView).text}] " + labels.joinToString(" | "))
		println("ROM found: ${activity.getRomsDir().listFiles()!!.joinToString()}")
		assertEquals(listOf("Play", "Settings", "Share", "Other apps", "Rate", "About", "Exit"), labels.map { it.toString() })
		val play = activity.findViewById<TextView>(R.id.command_play)
		val drawerItem = activity.findViewById<TextView>(R.id.action_exit)
		assertEquals(activity.getColor(R.color.text), play.currentTextColor)
		// Play uses an asset typeface, and the drawer item a different one.
		assertNotEquals(Typeface.DEFAULT, play.typeface)
		assertNotEquals(play.typeface, drawerItem.typeface)
		assertTrue(activity.contentView.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0)
		assertEquals(View.VISIBLE, activity.toolbar.visibility)
		assertTrue(activity.bannerAd.loaded)
	}

	@Test fun firstRunInstallsOnceAndKeepsNoMarkerOnFailure() {
		val activity = launch()
		// Launch returns once extraction ends, with the progress dialog gone.
		assertFalse(activity.progress.isShowing)
		val rom = activity.getRomsDir().listFiles()!!.single()
		assertEquals(activity.filesDir.resolve("roms/efootball98.bin"), rom)
		// Each of A, jni and B leaves a cache marker after extraction.
		for (archive in listOf("A", "jni", "B")) assertTrue(archive, activity.hasCacheMarker(archive))
		// Writing kept then launching again shows the markers skip extraction and leave the file
		// untouched.
		rom.writeText("kept")
		val again = launch()
		assertFalse(again.progress.isShowing)
		assertEquals("kept", rom.readText())
		// A full disk fails the unzip with an error other than FileNotFoundException.
		again.getCacheFile("A").delete()
		// A link at full/roms/<rom name> under the cache points to /dev/full, where every write
		// fails with no space left.
		val full = again.cacheDir.resolve("full/roms").apply { mkdirs() }.resolve(rom.name).toPath()
		Files.createSymbolicLink(full, Paths.get("/dev/full"))
		// Extracting A there fails: no marker is written and the toast shows the error's message.
		again.extractAsset(again.cacheDir.resolve("full"), "A")
		assertFalse(again.hasCacheMarker("A"))
		assertEquals("No space left on device", ShadowToast.getTextOfLatestToast())
	}

	@Test fun launchCounterCountsEveryStartAndStoresInstallTimeOnce() {
		val first = launch()
		// The first launch sets the install time and a count of 1; the second counts 2 and keeps
		// the time.
		val installed = first.getInstallTime()
		assertNotEquals(0L, installed)
		assertEquals(1, first.getStoredCount())
		val second = launch()
		assertEquals(2, second.getStoredCount())
		assertEquals(installed, second.getInstallTime())
	}

	@Test fun notificationChannelOnlyWhileAdsAreOn() {
		val manager = app.getSystemService(NotificationManager::class.java)
		// With ads disabled no channel is made; with ads on the next launch creates it.
		App.adsDisabled = true
		launch()
		assertNull(manager.getNotificationChannel(NotificationHelper.channelId))
		App.adsDisabled = false
		launch()
		assertNotNull(manager.getNotificationChannel(NotificationHelper.channelId))
	}
}
