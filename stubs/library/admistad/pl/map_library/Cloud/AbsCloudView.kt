// Replacement for the map library's cloud: a view over the map, pointing at a spot, listing items.
package library.admistad.pl.map_library.Cloud

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Builds a cloud of the current items and places it in the container with its bottom centre at a
 * screen point.
 */
abstract class AbsCloudView<T>(protected val container: FrameLayout) {

    protected var items: List<T> = emptyList()
        private set
    private var listener: OnItemSelectedListener<T>? = null

    /** Fade-in time of a shown cloud, in milliseconds. */
    abstract val duration: Long

    /** Tag of the cloud's view in the container. */
    abstract val id: String

    protected abstract fun createView(cloud: Cloud<T>): View

    fun setItems(items: List<T>) {
        this.items = items
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener<T>) {
        this.listener = listener
    }

    protected fun select(cloud: Cloud<T>, item: T) {
        listener?.onItemSelected(cloud, item)
    }

    fun showView(x: Int, y: Int): Cloud<T> {
        val cloud = Cloud<T>(container)
        val view = createView(cloud).apply { tag = this@AbsCloudView.id; alpha = 0f }
        container.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        cloud.view = view
        cloud.updatePosition(x, y)
        view.animate().alpha(1f).duration = duration
        return cloud
    }

    fun interface OnItemSelectedListener<T> {
        fun onItemSelected(cloud: Cloud<T>, item: T)
    }

    class Cloud<T> internal constructor(private val container: FrameLayout) {
        internal var view: View? = null

        var isRemoved = false
            private set

        /** Until the view is measured its size counts as 0, so the first place may be off. */
        fun updatePosition(x: Int, y: Int) {
            view?.let {
                it.translationX = x - it.measuredWidth / 2f
                it.translationY = y - it.measuredHeight.toFloat()
            }
        }

        fun remove() {
            view?.let { container.removeView(it) }
            view = null
            isRemoved = true
        }
    }
}
