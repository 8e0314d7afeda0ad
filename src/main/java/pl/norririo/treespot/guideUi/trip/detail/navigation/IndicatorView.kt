/*
 * setPages rebuilds the dots only when their number changes, then restyles every dot so that only
 * the one at selected is highlighted.
 */
package pl.norririo.treespot.guideUi.trip.detail.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import pl.norririo.treespot.guideUi.R

/**
 * A row of dots, one per page of the navigation commands, the selected one highlighted.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setPages(count: Int, selected: Int) {
        if (childCount != count) {
            removeAllViews()
            repeat(count) {
                // DOT_SIZE is in pixels: each dot is 16 px square with 8 px of margin on each
                // side.
                addView(View(context), LayoutParams(DOT_SIZE, DOT_SIZE).apply { setMargins(DOT_SIZE / 2, 0, DOT_SIZE / 2, 0) })
            }
        }
        for (i in 0 until childCount) {
            // A selected index outside 0 until count leaves every dot unhighlighted.
            getChildAt(i).setBackgroundResource(if (i == selected) R.drawable.indicator_dot_selected else R.drawable.indicator_dot)
        }
    }

    private companion object {
        const val DOT_SIZE = 16
    }
}
