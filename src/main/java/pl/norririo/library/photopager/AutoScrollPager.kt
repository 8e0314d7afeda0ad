package pl.norririo.library.photopager

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * A pager fragment that, when scrollable, moves to the next page every scrollInterval milliseconds
 * while it is resumed, and starts over after the last. Subclasses set [pager] when they make their
 * view.
 */
abstract class AutoScrollPager : Fragment() {
    internal var scrollable = false
    internal var scrollInterval = 0L

    protected var pager: ViewPager? = null
    private val handler = Handler(Looper.getMainLooper())

    private val scrollToNext = object : Runnable {
        override fun run() {
            pager?.let { pager ->
                val count = pager.adapter?.count ?: 0
                if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            }
            handler.postDelayed(this, scrollInterval)
        }
    }

    override fun onResume() {
        super.onResume()
        if (scrollable) handler.postDelayed(scrollToNext, scrollInterval)
    }

    override fun onPause() {
        handler.removeCallbacks(scrollToNext)
        super.onPause()
    }

    override fun onDestroyView() {
        pager = null
        super.onDestroyView()
    }
}
