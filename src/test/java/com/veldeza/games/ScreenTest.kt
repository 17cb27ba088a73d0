/*
 * UI checks of the main screen: drawer toggling by button, menu key, outside touch and back; the
 * back dialog's app list, rating and exit; the share, mail, about, settings, other-apps and exit
 * commands; star-based rating routing; reinstalling; and the leftover-OBB dialog.
 */
package com.veldeza.games

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.studio_anar.psx.efootball_98.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AppConfig

class ScreenTest : AppTest() {
	fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
	/**
	 * Consumes and returns the next intent the activity started.
	 */
	fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity
	/**
	 * Unwraps a chooser, whose target intent sits in EXTRA_INTENT.
	 */
	fun MainActivity.chosen(): Intent = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
	fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
	/**
	 * idle() lets the click's posted work run before the assertions.
	 */
	fun AlertDialog.press(which: Int) { getButton(which).performClick(); idle() }
	fun MainActivity.drawer(open: Boolean) {
		assertEquals(open, isDrawerOpen())
		// Drawer and shadow must always share one visibility.
		assertEquals(drawerView.visibility, backgroundShadow.visibility)
	}

	@Test fun drawerOpensAndCloses() {
		val a = launch()
		a.click(R.id.toggle_drawer); a.drawer(true)
		a.click(R.id.toggle_drawer); a.drawer(false)
		// The menu key also opens the drawer, through openPanel.
		a.window.openPanel(0, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)); a.drawer(true)
		// A down touch at (310, 5) on the content view closes an open drawer and is consumed; the
		// same touch with the drawer closed is not.
		val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 310f, 5f, 0)
		assertTrue(a.contentView.dispatchTouchEvent(touch)); a.drawer(false)
		assertFalse(a.contentView.dispatchTouchEvent(touch))
		// Back with the drawer open only closes it; the activity keeps running.
		a.click(R.id.toggle_drawer); a.onBackPressed(); a.drawer(false)
		assertFalse(a.isFinishing)
	}

	@Test fun backOffersOtherAppsRatingAndExit() {
		val a = launch()
		// With ads on, back shows a dialog of 5 items.
		a.onBackPressed()
		val apps = a.assets.open("apps").reader().readText().split(";")
		val items = shadowOf(dialog()).items.map { it.toString() }
		assertEquals(5, items.size)
		shadowOf(dialog()).clickOnItem(0); idle()
		val store = a.started().dataString!!
		// Item 0 opens a store link built from the apps asset; its label is the last part of the
		// package id, e.g. an id a.b.c shows c.
		assertTrue(store in apps.map { AppConfig.shareUrl + it } && store.endsWith("." + items[0]))
		// The neutral button opens the rating dialog; on the next back, positive finishes.
		a.onBackPressed(); dialog().press(BUTTON_NEUTRAL)
		assertEquals(a.getString(R.string.rate), shadowOf(dialog()).title)
		a.onBackPressed(); dialog().press(BUTTON_POSITIVE)
		assertTrue(a.isFinishing)
		val b = launch()
		// With ads disabled, back finishes at once without a dialog.
		App.adsDisabled = true
		b.onBackPressed()
		assertTrue(b.isFinishing)
	}

	@Test fun shareMailAboutSettingsOtherAppsAndExit() {
		val a = launch()
		for (id in listOf(R.id.command_share, R.id.action_share))
			// Both share buttons send the share text followed by the store link of the package.
			a.click(id).also { assertEquals(a.getString(R.string.desc_share_with_friends) + AppConfig.shareUrl + "com.examplemaker.psx.efootball_98", a.chosen().getStringExtra(Intent.EXTRA_TEXT)) }
		a.click(R.id.action_send_mail)
		val mail = a.chosen()
		// Mail goes through a chooser to a mailto: intent with the support address and the app
		// name as subject.
		assertEquals("mailto:", mail.dataString)
		assertEquals(App.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
		assertEquals(a.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
		for (id in listOf(R.id.command_about, R.id.action_about)) {
			a.click(id)
			assertEquals(a.getString(R.string.app_name), shadowOf(dialog()).title)
			assertEquals(a.getString(R.string.desc_about), shadowOf(dialog()).message)
		}
		a.click(R.id.command_settings)
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, a.started().action)
		a.click(R.id.command_other)
		// The other-apps list shows raw package ids, and item 2 opens shareUrl plus that id.
		assertEquals("com.example.games.tennis_star", shadowOf(dialog()).items[2])
		shadowOf(dialog()).clickOnItem(2); idle()
		assertEquals(AppConfig.shareUrl + "com.example.games.tennis_star", a.started().dataString)
		a.click(R.id.command_exit); assertTrue(a.isFinishing)
		// A fresh launch checks the drawer's exit, as the first activity is already finishing.
		launch().apply { click(R.id.action_exit); assertTrue(isFinishing) }
	}

	@Test fun ratingOpensStoreForFourStarsElseMail() {
		val a = launch()
		// Each row is button, stars and expected opener: 4 stars open the store, 3 and 0 a mail
		// chooser.
		for ((id, stars, opened) in listOf(Triple(R.id.command_rate, 4f, "market"), Triple(R.id.action_rate, 3f, "chooser"), Triple(R.id.command_rate, 0f, "chooser"))) {
			a.click(id)
			((shadowOf(dialog()).view as LinearLayout).getChildAt(0) as RatingBar).rating = stars
			dialog().press(BUTTON_POSITIVE)
			val intent = a.started()
			// A chooser is told by its action, anything else by its data scheme, market for the
			// store link.
			assertEquals(opened, if (intent.action == Intent.ACTION_CHOOSER) "chooser" else intent.data!!.scheme)
			if (opened == "market") assertEquals(AppConfig.shareUrl + a.packageName, intent.dataString)
		}
	}

	@Test fun installExtractsAgain() {
		val a = launch()
		// Deleting the single ROM and tapping install shows the progress dialog and restores the
		// file.
		val rom = a.getRomsDir().listFiles()!!.single().apply { delete() }
		a.click(R.id.action_install)
		assertTrue(a.progress.isShowing)
		waitForInstall(a)
		assertTrue(rom.exists())
	}

	@Test fun uselessObbDialogDeletesOrNeverAsksAgain() {
		launch()
		// Mounted storage makes the OBB folder reachable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
		val dir = Environment.getExternalStorageDirectory().resolve("Android/obb/" + app.packageName).apply { mkdirs() }
		// Creates main.20 and patch.20 files named with the package and .obb.
		val obb = listOf("main.20", "patch.20").map { dir.resolve("$it.${app.packageName}.obb").apply { writeText("") } }
		// The next launch shows the dialog, and positive deletes both files.
		launch(); dialog().press(BUTTON_POSITIVE)
		assertFalse(obb.any { it.exists() })
		val old = dialog()
		launch()
		// With no OBB left, a new launch shows no new dialog, so the latest is still the old one.
		assertEquals(old, dialog())
		// A main.10 file brings the dialog back on the next launch.
		dir.resolve("main.10.${app.packageName}.obb").writeText("")
		launch(); assertNotSame(old, dialog())
		// Neutral stores the never-ask choice, so the next launch shows no new dialog though the
		// file remains.
		dialog().press(BUTTON_NEUTRAL)
		val never = dialog()
		launch()
		assertEquals(never, dialog())
	}
}
