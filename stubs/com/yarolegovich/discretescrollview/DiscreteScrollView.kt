// Replacement for discrete-scrollview's DiscreteScrollView (not on any registry): a horizontal
// RecyclerView that settles on one item at a time, transforms its items by their distance from
// the centre and tells its listeners which item it settled on.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

class DiscreteScrollView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val listeners = mutableListOf<(ViewHolder?, Int) -> Unit>()
    private var transformer: DiscreteScrollItemTransformer? = null
    private var slideOnFling = false
    private var notifiedPosition = NO_POSITION
    private val snapHelper = LinearSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        // The first and the last item can come to the centre too.
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: State) {
                val side = ((parent.width - view.layoutParams.width) / 2).coerceAtLeast(0)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) outRect.left = side
                if (position == state.itemCount - 1) outRect.right = side
            }
        })
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyCurrentItem()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = transformItems()
        })
    }

    /** The item nearest the centre. */
    val currentItem: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) }
            ?.takeIf { it != NO_POSITION } ?: if ((adapter?.itemCount ?: 0) > 0) 0 else NO_POSITION

    fun setSlideOnFling(slideOnFling: Boolean) {
        this.slideOnFling = slideOnFling
    }

    /** Without slide on fling a fling moves one item at most. */
    override fun fling(velocityX: Int, velocityY: Int): Boolean =
        if (slideOnFling) super.fling(velocityX, velocityY) else super.fling(velocityX.coerceIn(-1000, 1000), velocityY)

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        transformItems()
    }

    fun addOnItemChangedListener(listener: (ViewHolder?, Int) -> Unit) {
        listeners.add(listener)
        notifiedPosition = NO_POSITION
        if (!isLayoutRequested) notifyCurrentItem()
    }

    fun removeItemChangedListener(listener: (ViewHolder?, Int) -> Unit) {
        listeners.remove(listener)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        transformItems()
        notifyCurrentItem()
    }

    private fun notifyCurrentItem() {
        val position = currentItem
        if (position == NO_POSITION || position == notifiedPosition) return
        notifiedPosition = position
        val holder = findViewHolderForAdapterPosition(position)
        listeners.toList().forEach { it(holder, position) }
    }

    private fun transformItems() {
        val transformer = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childCentre = (child.left + child.right) / 2f
            val position = if (child.width == 0) 0f else ((childCentre - centre) / child.width).coerceIn(-1f, 1f)
            transformer.transformItem(child, position)
        }
    }
}
