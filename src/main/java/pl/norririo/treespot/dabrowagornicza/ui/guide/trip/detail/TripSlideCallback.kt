/*
 * Turns bottom-sheet movement into visuals and events: each slide offset becomes a new background
 * for the sheet parent's sliding frame, and each settled state is handed to the supplied listener.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip.detail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideUi.trip.detail.BackgroundCreator

class TripSlideCallback(
    sheetParent: ViewGroup,
    private val backgroundCreator: BackgroundCreator,
    private val onBottomSheetStateChanged: (Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Looked up once at construction, so the sheet parent must already contain this view; a
     * missing view fails here rather than during sliding.
     */
    private val sliding: FrameLayout = sheetParent.findViewById(R.id.sliding)

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Runs on every drag frame with the offset from BottomSheetBehavior, going from -1 when
        // hidden through 0 when collapsed to 1 when expanded.
        sliding.background = backgroundCreator.onNewOffset(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Transitional states are not reported to the listener
            BottomSheetBehavior.STATE_DRAGGING -> {}
            BottomSheetBehavior.STATE_SETTLING -> {}
            // Hidden is forwarded exactly as the other settled states are.
            BottomSheetBehavior.STATE_HIDDEN -> onBottomSheetStateChanged.invoke(newState)
            else -> onBottomSheetStateChanged.invoke(newState)
        }
    }
}
