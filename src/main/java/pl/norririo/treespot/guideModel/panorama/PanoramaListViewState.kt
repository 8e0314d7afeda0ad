/*
 * Immutable list-screen state holding panorama and model places; a new instance starts loading
 * with both lists empty.
 */
package pl.norririo.treespot.guideModel.panorama

import pl.norririo.treespot.guideCommon.place.Place

data class PanoramaListViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = true,
    val panoramas: List<Place> = emptyList(),
    val models: List<Place> = emptyList(),
)
