/*
 * Loads lists of places and turns both load results and map-button toggles into one view state. A
 * load goes through inHandler, which builds SQL from the modifiers and hands it to loadItemsAsync.
 * loadItems queries the repository, runs the places through outHandler with currentModifiers, and
 * posts a PlacesLoaded result. Both result sources feed mutableStateData, and each result is
 * applied to the previous state by mapResultToViewState. Modifier emissions and database update
 * events both trigger reloads.
 */
package pl.norririo.treespot.guideModel.place.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

class PlaceListViewModel(
    private val appPlaceRepository: PlaceRepository,
    private val categoryRepository: CategoryRepository
) : SqlItemListViewModel<Place, ItemSqlBuilder>() {

    private val resultData = MutableLiveData<PlaceListViewResult>()
    /**
     * Only hideMapButton and showMapButton write here, setting value directly, so map-button
     * changes reach the state apart from the loading path.
     */
    private val silentResultData = MutableLiveData<PlaceListViewResult>()


    private val mutableStateData = MediatorLiveData<BoxedValue<PlaceListViewState>>()
    val stateData: LiveData<BoxedValue<PlaceListViewState>> = mutableStateData

    /**
     * Applied in loadItems to the fetched places together with currentModifiers.
     */
    private val outHandler = PlaceModifierHandler()
    /**
     * Each load starts from a fresh builder from createNewSqlBuilder, so filters from earlier
     * loads do not carry over; the finished SQL goes to loadItemsAsync.
     */
    private val inHandler = SqlItemModifierHandler(
        { createNewSqlBuilder() },
        { sql -> loadItemsAsync(sql) }
    )

    private val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    /**
     * Every load entry point starts from this weight sort, and category loads append a CategoryIds
     * modifier after it.
     */
    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    init {
        // Both sources are registered on the same mediator, each seeded with a new
        // PlaceListViewState and mapped through mapResultToViewState.
        mutableStateData.stateScanMap(
            PlaceListViewState(),
            resultData,
            ::mapResultToViewState
        )
        mutableStateData.stateScanMap(
            PlaceListViewState(),
            silentResultData,
            ::mapResultToViewState
        )
        // Each non-null modifier list starts a new load through inHandler in its own coroutine.
        itemModifierData.observeSkipNull(this) { modifiers ->
            launch { executeLoadWithModifiers(modifiers) }
        }
        // Reload the list whenever the database reports an update
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect { loadWithModifiers(currentModifiers) }
        }
    }

    override fun createNewSqlBuilder(): ItemSqlBuilder {
        return ItemSqlBuilder()
            .filterByType { it.isPlace }
            .withSimple()
            .withPostalCode()
            .withCity()
    }

    fun loadAll() {
        // Each entry point passes its own key to executeOnce.
        executeOnce("loadAll") { launch { loadWithModifiers(defaultModifiers) } }
    }

    fun loadByCategoryIds(categoryIds: List<Int>) {
        executeOnce("loadByCategoryIds") { launch { loadWithModifiers(defaultModifiers + ItemModifier.CategoryIds(categoryIds)) } }
    }

    fun loadByCategoryId(categoryId: Int) {
        executeOnce("loadByCategoryId") {
            launch {
                val category = categoryRepository.getParentCategoryById(categoryId)
                // Only the child ids filter the list; for example, a parent with children 3 and 7
                // loads with the weight sort plus CategoryIds([3, 7]).
                val categoryIds = category.childCategories.map { it.id }
                loadWithModifiers(defaultModifiers + ItemModifier.CategoryIds(categoryIds))
            }
        }
    }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = inHandler.handle(modifiers)

    override suspend fun loadItems(sql: RawSql) {
        val places = appPlaceRepository.getPlaces(sql)
        resultData.changeValue(
            PlaceListViewResult.PlacesLoaded(
                outHandler.handle(
                    currentModifiers,
                    places
                )
            )
        )
    }

    private fun mapResultToViewState(
        lastState: PlaceListViewState,
        result: PlaceListViewResult
    ): PlaceListViewState {
        // Each result type decides how it changes the previous state, so mapping only delegates.
        return result.toViewState(lastState)
    }

    fun hideMapButton() {
        silentResultData.value = PlaceListViewResult.MapButtonVisibilityChanged(false)
    }

    fun showMapButton() {
        silentResultData.value = PlaceListViewResult.MapButtonVisibilityChanged(true)
    }
}
