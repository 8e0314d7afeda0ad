/*
 * Steps in loading an event's detail. Each one turns the previous view state into the next with
 * copy, so the fields it does not name are kept.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.event.EventDetail

sealed class EventDetailViewResult : ViewResult<EventDetailViewState> {
    object LoadingStarted : EventDetailViewResult() {
        /**
         * Clears any earlier error but keeps the last loaded detail, so that detail stays in the
         * state while the load runs.
         */
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(isLoading = true, error = null)
    }

    class OnEventLoaded(val detail: EventDetail) : EventDetailViewResult() {
        override fun toViewState(lastState: EventDetailViewState) =
            lastState.copy(isLoading = false, eventDetail = detail, error = null)
    }

    class ErrorOccured(val failure: RequestFailure) : EventDetailViewResult() {
        /**
         * Keeps the last eventDetail, so a failed reload leaves the earlier data in place beside
         * the error.
         */
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(isLoading = false, error = failure)
    }
}
