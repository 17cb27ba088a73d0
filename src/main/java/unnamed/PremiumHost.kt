/*
 * isPremium is constant false because the literal lacks "premium", as AdsTest asserts.
 */
package unnamed

interface PremiumHost {
	fun sendMail()
	fun getInstallTime(): Long
	// A build-flavour check: this build's flavour is not premium.
	fun isPremium(): Boolean = "2-_armeabi-v7a-myket".contains("premium")
}
