package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.guideCommon.event.EventDetail

/**
 * The event detail screen: nothing loaded at first.
 */
data class EventDetailViewState(
    val isLoading: Boolean = false,
    val eventDetail: EventDetail? = null,
    val error: RequestFailure? = null
)
