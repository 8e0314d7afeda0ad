/*
 * Builds a closed shape along the bottom edge. At percent 0 and height 100 it rises to 80 on the
 * left and 90 on the right; at percent 1 both reach 100, leaving no area.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews

import android.graphics.Path

class CutPath(val width: Int, val height: Int, val percent: Float = 0f) : Path() {
    init {
        moveTo(0f, percHeight(1f))
        lineTo(0f, percHeight(0.8f + 0.2f * percent))
        lineTo(percWidth(0.3f), percHeight(1f))
        lineTo(percWidth(1f), percHeight(0.9f + percent * 0.1f))
        lineTo(percWidth(1f), percHeight(1f))
        lineTo(percWidth(0f), percHeight(1f))
    }

    fun percHeight(perc: Float) = height * perc

    fun percWidth(perc: Float) = width * perc
}
