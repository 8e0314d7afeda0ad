package pl.norririo.framework.treespot_quest_framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A panel that slides up from the bottom of the game screen. Collapsed, only its first child (its
 * header) shows; expanded, all of it. It keeps its content below the status bar when it grows to
 * the full screen.
 */
class FullScreenAwareSlidingPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var expanded = true
        set(value) {
            field = value
            for (index in 1 until childCount) getChildAt(index).visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        orientation = VERTICAL
        setOnApplyWindowInsetsListener { _, insets ->
            @Suppress("DEPRECATION")
            setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)
            insets
        }
    }

    fun toggle() {
        expanded = !expanded
    }
}
