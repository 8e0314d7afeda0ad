package pl.norririo.library.view_utils_library.views.bottomSheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The sheet is made hideable first, as a sheet that is not cannot be hidden. */
fun BottomSheetBehavior<*>.hideSheet() {
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>.collapseSheet() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

/** An expanded sheet stays expanded. */
fun BottomSheetBehavior<*>.toCollapsedIfHidden() {
    if (state == BottomSheetBehavior.STATE_HIDDEN) collapseSheet()
}
