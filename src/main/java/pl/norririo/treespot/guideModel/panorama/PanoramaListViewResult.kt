/*
 * Defines the two outcomes the panorama list can receive, each building a new
 * PanoramaListViewState from the previous one. Both set the same three leading state properties
 * and differ only in which list they replace.
 */
package pl.norririo.treespot.guideModel.panorama

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.place.Place

sealed class PanoramaListViewResult : ViewResult<PanoramaListViewState> {
    class PanoramasLoaded(
        val places: List<Place>
    ) : PanoramaListViewResult() {
        override fun toViewState(lastState: PanoramaListViewState): PanoramaListViewState {
            // The positional true, false, false fill the first three constructor properties;
            // models is carried over unchanged from lastState.
            return lastState.copy(
                true,
                false,
                false,
                panoramas = places,
            )
        }
    }

    class ModelsLoaded(
        val places: List<Place>
    ) : PanoramaListViewResult() {
        override fun toViewState(lastState: PanoramaListViewState): PanoramaListViewState {
            // Mirrors PanoramasLoaded: panoramas is kept from lastState and only models is
            // replaced.
            return lastState.copy(
                true,
                false,
                false,
                models = places
            )
        }
    }
}
