/*
 * Sets an asset typeface on a whole view tree: setFont loads the face once and hands it to
 * forEachTextView, which walks the tree.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

interface FontHost {
	fun initFont(view: ViewGroup) = setFont(view, "DejaVuSans.ttf")
}

// Sets the asset font on every TextView under the view.
fun setFont(view: ViewGroup, asset: String) {
	val typeface = Typeface.createFromAsset(view.context.assets, asset)
	forEachTextView(view) { it.typeface = typeface }
}

/**
 * Depth first: a TextView gets the action, a ViewGroup is searched child by child, and any other
 * view is skipped.
 */
fun forEachTextView(view: View, action: (TextView) -> Unit) {
	if (view is TextView) action(view)
	else if (view is ViewGroup) for (i in 0 until view.childCount) forEachTextView(view.getChildAt(i), action)
}
