/*
 * Gives mixins access to the MainActivity through act and applies immersive full-screen flags to a
 * view; a null view is ignored.
 */
package unnamed

import android.view.View

import com.veldeza.games.MainActivity

interface FullScreenHost {
	val act: MainActivity

	// Immersive full screen: system bars stay hidden until the user swipes them in.
	@Suppress("DEPRECATION")
	fun setFullScreenFlags(view: View?) {
		view?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	}
}
