/*
 * A compound home-menu tile that inflates its own layout into itself, then fills the icon,
 * background image and label from the HomeMenuButton styleable attributes. JvmOverloads lets it be
 * built both from code and by layout inflation.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.home_button.view.*
import pl.norririo.treespot.dabrowagornicza.R

class HomeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.home_button, this)

        // Without attributes, as when built from code, the children keep what the inflated layout
        // gives them; recycle in finally frees the array even if a lookup throws.
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.HomeMenuButton)
            try {
                val drawable = typedArray.getDrawable(R.styleable.HomeMenuButton_menuButtonDrawable)
                val backgroundDrawable = typedArray.getDrawable(R.styleable.HomeMenuButton_menuButtonBackground)
                val text = typedArray.getString(R.styleable.HomeMenuButton_menuButtonText)

                intro_drawable.setImageDrawable(drawable)
                intro_image_background.setImageDrawable(backgroundDrawable)
                intro_text.text = text
            } finally {
                typedArray.recycle()
            }
        }
    }
}
