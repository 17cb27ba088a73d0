/*
 * Robolectric checks of the ad flow through Adivery's prepared, shown and listeners records:
 * app-open ads appear only after a long enough absence, the rewarded ad disables ads only when
 * rewarded, and initAds turns ads back on below 40 stored starts.
 */
package com.veldeza.games

import android.view.View
import com.adivery.sdk.Adivery
import com.studio_anar.psx.efootball_98.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import unnamed.AdHelper
import unnamed.AdPlacements
import unnamed.AppConfig
import java.time.Duration

class AdsTest : AppTest() {

	// "unnamed" instrumented: AdHelper then reads Robolectric's clock.
	@Config(instrumentedPackages = ["unnamed"])
	@Test fun appOpenAdAfterSixSecondsAway() {
		val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
		waitForInstall(screen.get())
		// Launch prepares only the app-open placement.
		assertEquals(listOf(AdPlacements.appOpen), Adivery.prepared)
		val shown = Adivery.shown.size
		screen.pause().resume()
		// A pause and resume with no clock advance shows nothing.
		assertEquals(shown, Adivery.shown.size)
		// Advancing Robolectric's clock by 7 s, past six seconds, before resuming shows one
		// app-open ad.
		screen.pause(); ShadowSystemClock.advanceBy(Duration.ofSeconds(7)); screen.resume()
		assertEquals(listOf(AdPlacements.appOpen), Adivery.shown.drop(shown))
		// Counts the Application's registered lifecycle callbacks; with ads disabled, registering
		// again adds none.
		val callbacks = ReflectionHelpers.getField<List<*>>(app, "mActivityLifecycleCallbacks")
		val registered = callbacks.size
		App.adsDisabled = true
		AdHelper.registerAppOpenCallbacks(app)
		assertEquals(registered, callbacks.size)
	}

	@Test fun rewardedAdDisablesAdsOnlyWhenClicked() {
		val a = launch()
		val rewarded = AdPlacements.rewarded
		// Two clicks prepare the rewarded placement twice, yet only one listener is kept for it.
		repeat(2) { a.findViewById<View>(R.id.action_disable_ads).performClick() }
		assertEquals(listOf(AdPlacements.appOpen, rewarded, rewarded), Adivery.prepared)
		val listener = Adivery.listeners[rewarded]!!.single()
		// Closed without reward: the flag and banner stay as they were.
		listener.onRewardedAdClosed(rewarded, false)
		assertFalse(App.adsDisabled)
		assertEquals(View.VISIBLE, a.bannerAd.visibility)
		listener.onRewardedAdClosed(rewarded, true)
		assertTrue(App.adsDisabled)
		assertEquals(View.GONE, a.bannerAd.visibility)
		// Once disabled, a click prepares nothing, so the count stays 3.
		a.findViewById<View>(R.id.action_disable_ads).performClick()
		assertEquals(3, Adivery.prepared.size)
	}

	@Test fun initAdsTurnsAdsBackOnBelowFortyStarts() {
		val a = launch()
		// Clearing appId shows whether initAds configures the SDK.
		Adivery.appId = null
		App.adsDisabled = true
		// 40 stored starts keep ads off and the SDK unconfigured; 39 turns ads on and configures
		// the SDK with the app id.
		a.setStoredCount(40); a.initAds()
		assertTrue(App.adsDisabled && !App.adsEnabled && Adivery.appId == null)
		a.setStoredCount(39); a.initAds()
		assertTrue(!App.adsDisabled && App.adsEnabled && Adivery.appId == AppConfig.adiveryAppId)
		assertFalse(a.isPremium())
	}
}
