/*
 * Paints a view's background and every TextView under it from the app's color resources, reusing
 * forEachTextView from FontHost.kt for the tree walk.
 */
package unnamed

import android.view.View

import com.studio_anar.psx.efootball_98.R

interface ColorHost {
	// Resources.getColor, as Context.getColor needs API 23.
	@Suppress("DEPRECATION")
	fun applyColors(view: View) {
		view.setBackgroundColor(view.resources.getColor(R.color.background))
		val text = view.resources.getColor(R.color.text)
		forEachTextView(view) { it.setTextColor(text) }
	}
}
