/*
 * A vertical layout that inflates a header and a content frame, and shows or hides the frame when
 * the header is tapped. Callers put their filter views into the frame found by contentId.
 * isExpanded reads the frame's visibility, so the open state lives only in that view, and
 * setExpanded keeps the header's text in step with it.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.dabrowagornicza.R

/**
 * A header that opens and closes the filters below it; the filters go into the container with
 * the id contentId. Starts closed.
 */
class CollapsingFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val header: TextView
    private val content: FrameLayout

    val contentId: Int
        get() = content.id

    val isExpanded: Boolean
        get() = content.visibility == VISIBLE

    init {
        orientation = VERTICAL
        // Attaches the inflated layout to this view, so the findViewById calls below find the
        // header and frame among its children.
        LayoutInflater.from(context).inflate(R.layout.view_collapsing_filter, this, true)
        header = findViewById(R.id.filter_header)
        content = findViewById(R.id.filter_content)
        // The toggle reads the frame's current visibility at tap time, so it also follows calls to
        // expand or collapse made from code.
        header.onClick { if (isExpanded) collapse() else expand() }
        // Runs after the handler is set, so the layout starts closed with the header showing the
        // show-filters text.
        collapse()
    }

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    private fun setExpanded(expanded: Boolean) {
        content.setVisibilityBoolean(expanded)
        header.setText(if (expanded) R.string.hide_filters else R.string.show_filters)
    }
}
