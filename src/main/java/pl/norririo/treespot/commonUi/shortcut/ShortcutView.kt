/*
 * Inflates the shortcut layout into this view, loads the shortcut's icon into its image view and
 * its title into its label, and runs the shortcut's action when the view is tapped.
 */
package pl.norririo.treespot.commonUi.shortcut

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Shows a shortcut's icon over its label and runs its action on a tap.
 */
@SuppressLint("ViewConstructor")
class ShortcutView(context: Context, shortcut: Shortcut) : LinearLayout(context) {
    init {
        layoutInflater.inflate(R.layout.view_shortcut, this, true)
        shortcut.icon.load(context).loadInto(findViewById<ImageView>(R.id.shortcut_icon))
        findViewById<TextView>(R.id.shortcut_label).setText(shortcut.title)
        setOnClickListener { shortcut.onClick() }
        // A fixed 88 dp width makes every shortcut the same width; the height follows the content.
        layoutParams = LayoutParams(context.dip(88), LayoutParams.WRAP_CONTENT)
    }
}
