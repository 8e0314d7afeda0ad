package pl.norririo.treespot.commonUi.shortcut

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.view_utils_library.dip

/**
 * A shortcut's icon over its label; a tap runs the shortcut.
 */
class ShortcutView(context: Context, shortcut: Shortcut) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        addView(ImageView(context).also { shortcut.icon.load(context).loadInto(it) }, LayoutParams(dip(40), dip(40)))
        addView(TextView(context).apply {
            setText(shortcut.title)
            gravity = Gravity.CENTER
        })
        setOnClickListener { shortcut.onClick() }
    }
}
