/*
 * Keeps a shape to cut from a view and clips it off the canvas with DIFFERENCE. The path is either
 * given via setPathAndInvalidate or built by pathCreator from the view's size.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.view.View

class CuttableView(val view: View) {
    var pathCreator: ((width: Int, height: Int) -> Path)? = null
        set(value) {
            field = value
            value?.let {
                // Posted so the creator runs after layout, when width and height are set;
                // assigning null keeps the previous path.
                view.post {
                    path = createPath(it)
                    view.invalidate()
                }
            }
        }

    fun setPathAndInvalidate(path: Path) {
        this.path = path
        view.invalidate()
    }

    private var path: Path? = null

    private fun createPath(value: (width: Int, height: Int) -> Path): Path {
        return value(view.width, view.height)
    }

    fun cutPath(canvas: Canvas) {
        if (view.isInEditMode) {
            path = CutPath(view.width, view.height)
        }
        path?.run {
            canvas.clipPath(this, Region.Op.DIFFERENCE)
        }
    }
}
