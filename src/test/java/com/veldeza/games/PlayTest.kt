/*
 * Checks the play path: the play command starts GameActivity with the emulator extras,
 * GameActivity relays them to RetroActivity and finishes on its result, several ROMs give a pick
 * list, an empty roms folder falls back to the cache one, and the language follows the
 * configuration.
 */
package com.veldeza.games

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import b.RetroActivity
import com.studio_anar.psx.efootball_98.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppConfig
import unnamed.DispatchRunnable
import unnamed.LocaleSource
import unnamed.RetroPaths

class PlayTest : AppTest() {
	/**
	 * Maps each extra key to its string value, null for non-string extras, so whole intents
	 * compare as maps.
	 */
	fun Intent.strings() = extras!!.keySet().associateWith { getStringExtra(it) }
	/**
	 * Clicks play and returns the next started intent, consuming it.
	 */
	fun MainActivity.play(): Intent { findViewById<View>(R.id.command_play).performClick(); return shadowOf(this).nextStartedActivity }

	@Test fun playRunsTheRomOnTheEmulatorScreen() {
		val a = launch()
		val game = a.play()
		assertEquals(GameActivity::class.java.name, game.component!!.className)
		assertTrue(game.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
		val dataDir = a.applicationInfo.dataDir
		// ROM is the extracted files/roms/efootball98.bin and LIBRETRO the core under
		// nativeLibDir; ORIENTATION is empty and IME holds no string.
		assertEquals(mapOf("ROM" to a.filesDir.resolve("roms/efootball98.bin").path, "LIBRETRO" to "${app.nativeLibDir()}/${AppConfig.coreName}",
			"CONFIGFILE" to "$dataDir/retro.cfg", "DATADIR" to dataDir, "EXTDIR" to RetroPaths.externalDir, "ORIENTATION" to "",
			"APK" to a.applicationInfo.sourceDir, "EXTERNAL" to dataDir, "IME" to null), game.strings())
		val screen = Robolectric.buildActivity(GameActivity::class.java, game).setup()
		// GameActivity's onCreate starts RetroActivity for result with code 1001.
		val retro = shadowOf(screen.get()).nextStartedActivityForResult
		assertEquals(1001, retro.requestCode)
		assertEquals(RetroActivity::class.java.name, retro.intent.component!!.className)
		// Identity check: the started intent is the very object kept in RetroActivity.retro.
		assertTrue(RetroActivity.retro === retro.intent)
		assertEquals(game.strings(), retro.intent.strings())
		// Any result for that request finishes GameActivity.
		shadowOf(screen.get()).receiveResult(retro.intent, Activity.RESULT_OK, null)
		assertTrue(screen.get().isFinishing)
	}

	@Test fun severalRomsArePickedFromAList() {
		val a = launch()
		// An empty file is enough to count as a second ROM; the list shows names without their
		// extensions.
		val second = a.filesDir.resolve("roms/second.iso").apply { writeText("") }
		a.play()
		val items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
		assertEquals(setOf("efootball98", "second"), items.toSet())
		// idle() lets the click's work run before the started intent is read.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf("second")); idle()
		assertEquals(second.path, shadowOf(a).nextStartedActivity.getStringExtra("ROM"))
	}

	@Test fun romsFolderFallsBackToCacheWhenEmpty() {
		val a = launch()
		assertEquals(a.filesDir.resolve("roms"), a.getRomsDir())
		a.getRomsDir().listFiles()!!.forEach { it.delete() }
		// With files/roms emptied, getRomsDir answers cacheDir/roms instead.
		assertEquals(a.cacheDir.resolve("roms"), a.getRomsDir())
	}

	@Test fun dispatchShowsDialogAndLanguageFollowsConfiguration() {
		val dialog = Dialog(launch())
		// DispatchRunnable kind 7 shows the dialog it is given.
		DispatchRunnable(7, dialog).run()
		assertTrue(dialog.isShowing)
		for (language in listOf("de", "fr")) {
			// A fresh GameActivity reports each configured language through LocaleSource.
			RuntimeEnvironment.setQualifiers(language)
			assertEquals(language, LocaleSource.LanguageUtil.getLanguageCode(Robolectric.buildActivity(GameActivity::class.java).create().get()))
		}
	}
}
