/*
 * A ConstraintLayout whose onDraw first clips away its CuttableView path, so what super.onDraw
 * draws stays out of that shape; a null context fails at construction.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CuttableConstraintLayout(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs) {

    val cuttableView = CuttableView(this)

    override fun onDraw(canvas: Canvas) {
        cuttableView.cutPath(canvas)
        super.onDraw(canvas)
    }
}
