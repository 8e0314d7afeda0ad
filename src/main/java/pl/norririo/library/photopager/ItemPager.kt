/*
 * Shows one fragment per id in a ViewPager it builds itself, each made by the creator given to
 * load. load swaps the ids and the creator, then refreshes the adapter when the view exists. Taps
 * pass through a gesture detector and report the pager and the current page's id. Actions posted
 * before the view exists wait until onViewCreated.
 */
package pl.norririo.library.photopager

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Pages through items, one fragment each, made by the fragment creator from the item's id. A
 * scrollable pager moves to the next page every scrollInterval milliseconds and starts over after
 * the last. A tap on a page reports the item's id.
 */
class ItemPager : AutoScrollPager() {

    private var ids: List<Int> = listOf()
    /**
     * Until load is called there are no ids, so getCount is 0 and this blank-fragment default is
     * never called.
     */
    private var fragmentCreator: (Int) -> Fragment = { Fragment() }
    private var onItemClick: ((View, Int) -> Unit)? = null
    /**
     * Filled only while there is no view; onViewCreated posts each action to the view in order and
     * then empties the list.
     */
    private val viewReadyActions = mutableListOf<() -> Unit>()
    fun load(ids: List<Int>, fragmentCreator: (Int) -> Fragment) {
        this.ids = ids
        this.fragmentCreator = fragmentCreator
        // Before onCreateView, pager is null and nothing refreshes; the adapter made there reads
        // the current fields when it is created.
        pager?.adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickWithId(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    fun postOnViewReady(action: () -> Unit) {
        val view = view
        if (view != null) view.post(action) else viewReadyActions.add(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context).apply { id = R.id.photo_pager }
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = ids.size
            override fun getItem(position: Int) = fragmentCreator(ids[position])
            // POSITION_NONE makes every page be recreated on notifyDataSetChanged, so new ids
            // replace pages already shown.
            override fun getItemPosition(item: Any) = POSITION_NONE
        }
        val taps = GestureDetector(inflater.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                ids.getOrNull(pager.currentItem)?.let { onItemClick?.invoke(pager, it) }
                return false
            }
        })
        // The listener returns false, so the pager still gets every touch and swiping keeps
        // working.
        pager.setOnTouchListener { _, event -> taps.onTouchEvent(event); false }
        this.pager = pager
        return pager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReadyActions.forEach { view.post(it) }
        viewReadyActions.clear()
    }
}
