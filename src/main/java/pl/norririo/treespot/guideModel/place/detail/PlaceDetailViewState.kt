/*
 * The place detail screen's state: loading, success and error flags, the loaded place with its
 * events, and the last failure. The default state shows nothing.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.place.PlaceDetail

data class PlaceDetailViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val placeDetail: PlaceDetail? = null,
    val events: List<Event> = listOf(),
    val failure: RequestFailure? = null
)
