/*
 * Turns each step of loading a place's detail into the next view state by copying the last state
 * and changing only the fields the step concerns. LoadingStarted raises loading and clears the
 * error, OnPlaceLoaded fills the place and its events, and ErrorOccured records the failure.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.place.PlaceDetail

/**
 * A reload keeps the place shown so far until the new one arrives.
 */
sealed class PlaceDetailViewResult : ViewResult<PlaceDetailViewState> {
    object LoadingStarted : PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState) =
            lastState.copy(showLoading = true, showError = false)
    }

    /**
     * Clears the error flag but leaves failure as an earlier error set it.
     */
    class OnPlaceLoaded(val placeDetail: PlaceDetail, val events: List<Event>) : PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState) = lastState.copy(
            showLoading = false, showSuccess = true, showError = false, placeDetail = placeDetail, events = events
        )
    }

    /**
     * showSuccess, placeDetail and events stay as they were, so content loaded before the error is
     * still in the state beside the error flag.
     */
    class ErrorOccured(val failure: RequestFailure) : PlaceDetailViewResult() {
        override fun toViewState(lastState: PlaceDetailViewState) =
            lastState.copy(showLoading = false, showError = true, failure = failure)
    }
}
