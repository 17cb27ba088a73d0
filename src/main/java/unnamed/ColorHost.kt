package unnamed

import android.view.View

import com.studio_anar.psx.efootball_98.R

interface ColorHost {
	fun applyColors(view: View) {
		view.setBackgroundColor(view.context.getColor(R.color.background))
		val text = view.context.getColor(R.color.text)
		forEachTextView(view) { it.setTextColor(text) }
	}
}
