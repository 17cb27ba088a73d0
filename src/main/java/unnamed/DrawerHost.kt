/*
 * Shows or hides the drawer and its shadow together, so their visibilities always match, as
 * ScreenTest checks.
 */
package unnamed

import android.view.View

interface DrawerHost : FullScreenHost {
	fun setDrawerVisible(visible: Boolean) {
		val visibility = if (visible) View.VISIBLE else View.GONE
		act.drawerView.visibility = visibility
		act.backgroundShadow.visibility = visibility
	}
}
