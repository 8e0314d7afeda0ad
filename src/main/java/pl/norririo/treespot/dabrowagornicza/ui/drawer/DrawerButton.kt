/*
 * A drawer menu entry built on ConstraintLayout that inflates its own icon-and-label layout and
 * fills both from the DrawerMenuButton XML attributes.
 */
package pl.norririo.treespot.dabrowagornicza.ui.drawer

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.commonModel.R
import pl.norririo.treespot.commonUi.databinding.DrawerButtonBinding

class DrawerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is attached to this view at once, so the binding's views exist before the
        // attributes are applied.
        val binding = DrawerButtonBinding.inflate(layoutInflater, this, true)

        // With no attrs, as when built from code, the icon and text keep whatever the inflated
        // layout defines.
        attrs?.also {
            getContext().obtainStyledAttributes(it, R.styleable.DrawerMenuButton).apply {
                try {
                    val drawable = getDrawable(R.styleable.DrawerMenuButton_menuButtonDrawable)
                    val text = getString(R.styleable.DrawerMenuButton_menuButtonText)

                    binding.introDrawable.setImageDrawable(drawable)
                    binding.introText.text = text
                } finally {
                    recycle()
                }
            }
        }
    }
}
