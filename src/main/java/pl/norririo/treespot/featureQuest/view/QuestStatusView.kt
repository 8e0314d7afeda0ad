/*
 * TextView for a quest status that centres its text, keeps a minimum width of 100 dip and lets
 * callers swap its background drawable.
 */
package pl.norririo.treespot.featureQuest.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.DrawableRes
import pl.norririo.library.view_utils_library.dip

class QuestStatusView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        minWidth = context.dip(100)
    }


    fun setBackgroundRes(@DrawableRes drawable: Int) {
        setBackgroundResource(drawable)
    }
}
