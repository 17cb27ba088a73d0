/*
 * Applies the Noto Sans asset font to a view tree through setFont.
 */
package unnamed

import android.view.ViewGroup

interface NotoFontHost {
	fun initNotoFont(view: ViewGroup) = setFont(view, "NotoSans-Regular.ttf")
}
