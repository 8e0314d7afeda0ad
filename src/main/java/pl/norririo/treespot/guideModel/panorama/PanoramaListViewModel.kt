/*
 * Loads places that have panoramas and places picked as models from the repository and exposes
 * them as one view state. Each load method builds an ItemSqlBuilder query inside a coroutine
 * launched through blockScope, fetches the places and posts a typed result to resultData. The
 * MediatorLiveData folds every result from resultData or silentResultData into the previous
 * PanoramaListViewState by calling the result's own toViewState. The view observes that boxed
 * state through stateData.
 */
package pl.norririo.treespot.guideModel.panorama

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.commonModel.configuration.settings.ParkZielonaSettings
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class PanoramaListViewModel(
    private val appPlaceRepository: PlaceRepository
) : BaseCoroutineViewModel() {
    /**
     * Runs the loads; each load passes its own distinct key to executeOnce, so loadPanoramas and
     * loadModels never share a key.
     */
    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())
    private val resultData = MutableLiveData<PanoramaListViewResult>()
    private val silentResultData = MutableLiveData<PanoramaListViewResult>()

    private val mutableStateData = MediatorLiveData<BoxedValue<PanoramaListViewState>>().apply {
        // Starting from a default PanoramaListViewState, each incoming result is turned into the
        // next state by mapResultToViewState.
        stateScanMap(PanoramaListViewState(), resultData) { state, result ->
            mapResultToViewState(state, result)
        }

        // The second source is registered the same way, so results posted to either LiveData end
        // up in stateData.
        stateScanMap(PanoramaListViewState(), silentResultData) { state, result ->
            mapResultToViewState(state, result)
        }
    }
    val stateData: LiveData<BoxedValue<PanoramaListViewState>> = mutableStateData

    fun loadPanoramas() {
        blockScope.executeOnce("loadPanoramas") {
            launch {
                // Only PLACE items that have a PANORAMA multimedia entry are selected, with postal
                // code and city added to each row.
                val sql = ItemSqlBuilder()
                    .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }.withSimple()
                    .withPostalCode().withCity()
                    .withHasMultimediaType(MultimediaType.PANORAMA).filterByMultimediaType {
                        FilterOption.EQ(
                            it,
                            MultimediaType.PANORAMA
                        )
                    }
                    .buildSql()
                val places = appPlaceRepository.getPlaces(sql)
                // PanoramasLoaded replaces only the panoramas list and keeps the rest of the
                // previous state, so a ModelsLoaded result that is already there is kept.
                resultData.changeValue(PanoramaListViewResult.PanoramasLoaded(places))
            }
        }
    }

    fun loadModels() {
        blockScope.executeOnce("loadModels") {
            launch {
                // Same base query as loadPanoramas but with no multimedia filter; places are
                // picked by id from ParkZielonaSettings.modelIds instead.
                val sql = ItemSqlBuilder()
                    .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }.withSimple()
                    .withPostalCode().withCity()
                    .filterById { FilterOption.IN(it, ParkZielonaSettings.modelIds) }
                    .buildSql()
                val places = appPlaceRepository.getPlaces(sql)
                resultData.changeValue(PanoramaListViewResult.ModelsLoaded(places))
            }
        }
    }

    /**
     * Delegates to the result itself, so a new PanoramaListViewResult subtype only needs its own
     * toViewState.
     */
    private fun mapResultToViewState(
        lastState: PanoramaListViewState,
        result: PanoramaListViewResult,
    ): PanoramaListViewState {
        return result.toViewState(lastState)
    }
}
