/*
 * Turns a ScrollView's vertical scroll into a fraction for animateByPercent: (scrollY - offset) /
 * max, clamped to 0..1. With offset 100 and max 400, scrollY 300 gives 0.5; a null scrollView does
 * nothing.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews

import android.view.ViewTreeObserver
import android.widget.ScrollView
import kotlin.ranges.coerceIn

abstract class PercentScrollListener(val scrollView: ScrollView?, val offset: Float, val max: Int) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        scrollView
            ?.let {
                calcPerc(it.scrollY, max)
                    .coerceIn(0f, 1f)
            }
            ?.let(::animateByPercent)
    }

    abstract fun animateByPercent(percent: Float)

    private fun calcPerc(scrolled: Int, max: Int): Float {
        val perc = (scrolled - offset) / max
        return if (perc > 1f) 1f else perc
    }
}
