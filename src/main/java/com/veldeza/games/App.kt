/*
 * Sets up the process before any screen: configures the Adivery SDK with the app id, then hands
 * the Application to AdHelper for app-open callbacks; the companion's flags are shared by every
 * screen.
 */
package com.veldeza.games

import android.app.Application

import com.adivery.sdk.Adivery

import unnamed.AdHelper
import unnamed.AppConfig

class App : Application() {

	override fun onCreate() {
		super.onCreate()
		Adivery.configure(this, AppConfig.adiveryAppId)
		AdHelper.registerAppOpenCallbacks(this)
	}

	// The folder the "jni" archive unpacks into.
	fun nativeLibDir(): String = filesDir.resolve("jni").path

	companion object {
		@JvmField var adsDisabled = false
		@JvmField var adsEnabled = false
		const val supportEmail = "support@example.com"
	}
}
