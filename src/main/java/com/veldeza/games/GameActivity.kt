/*
 * Relays its own launch intent to the emulator screen: every extra is copied into an intent kept
 * in RetroActivity.retro, then DispatchRunnable kind 8 runs, which PlayTest shows starting it for
 * result.
 */
package com.veldeza.games

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import b.RetroActivity

import unnamed.DispatchRunnable
import unnamed.LocaleSource

class GameActivity : Activity(), LocaleSource {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Hands every extra (ROM, LIBRETRO, ...) on to the emulator's screen.
		RetroActivity.retro = Intent(this, RetroActivity::class.java).putExtras(intent)
		DispatchRunnable(8, this).run()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// PlayTest shows RetroActivity started with 1001, so its result closes this relay screen
		// too.
		if (requestCode == 1001) finish()
	}
}
