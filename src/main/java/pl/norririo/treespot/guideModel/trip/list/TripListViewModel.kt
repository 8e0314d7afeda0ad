/*
 * Loads trips with SQL built from the current item modifiers and folds each result into a boxed
 * view state. Modifier changes and database update events both call executeLoadWithModifiers,
 * which passes the modifiers to inHandler; inHandler builds SQL from a fresh builder and hands it
 * to loadItemsAsync. The loadItems override queries the repository, applies outHandler to the rows
 * and posts TripsLoaded to resultData, which stateScanMap maps into stateData. Map button
 * visibility changes travel through silentResultData and stateSilentScanMap instead.
 */
package pl.norririo.treespot.guideModel.trip.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.liveData.state.stateSilentScanMap
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel
import pl.norririo.treespot.guideModel.place.list.CategoriesModifiers

class TripListViewModel(
    private val appTripRepository: TripRepository,
    private val categoryRepository: CategoryRepository
) : SqlItemListViewModel<Trip, ItemSqlBuilder>() {

    /**
     * Each handle call gets a new builder from createNewSqlBuilder, so no filters carry over from
     * an earlier query.
     */
    private val inHandler = SqlItemModifierHandler(
        sqlBuilderFactory = { createNewSqlBuilder() },
        databaseExecute = { loadItemsAsync(it) }
    )

    /**
     * Runs after the query, in loadItems, on the trips the repository returned.
     */
    private val outHandler = TripModifierHandler()

    /**
     * Every load entry point below starts from this weight sort and adds its own category filter
     * to it.
     */
    override val defaultModifiers: List<ItemModifier> =
        listOf(ItemModifier.Sort.Weight(false))

    private val resultData = MutableLiveData<TripListViewResult>()
    /**
     * Updates the same state as resultData, but through the silent scan rather than the regular
     * one.
     */
    private val silentResultData = MutableLiveData<TripListViewResult>()

    private val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    private val mutableStateData = MediatorLiveData<BoxedValue<TripListViewState>>()
    val stateData: LiveData<BoxedValue<TripListViewState>> = mutableStateData

    init {
        mutableStateData.stateScanMap(
            initialValue = TripListViewState(),
            sources = resultData,
            map = ::mapResultToViewState
        )
        mutableStateData.stateSilentScanMap(
            initialValue = TripListViewState(),
            sources = silentResultData,
            map = ::mapResultToViewState
        )

        // Each non-null modifier list starts a reload in its own coroutine, so several loads can
        // be running at once.
        itemModifierData.observeSkipNull(owner = this) { modifiers ->
            launch {
                executeLoadWithModifiers(modifiers)
            }
        }
        // Reload the list whenever the database reports an update
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                // Repeats the query with the latest modifiers, so the list stays filtered and
                // sorted as it was.
                executeLoadWithModifiers(currentModifiers)
            }
        }
    }

    fun loadAll() {
        // Each public load method goes through executeOnce under its own command key.
        executeOnce(TRIP_LOADING_COMMAND) {
            launch {
                loadWithModifiers(defaultModifiers)
            }
        }
    }

    fun loadByCategoryId(categoryId: Int) {
        executeOnce(LOAD_BY_CATEGORY_ID_COMMAND) {
            launch {
               // Only the child category ids are filtered on; the given id itself is not added.
               val subcategoriesIds = categoryRepository.getParentCategoryById(categoryId)
                    .childCategories
                    .map { it.id }

                // With an empty childCategories list, the CategoryIds modifier is built from an
                // empty list.
                loadWithModifiers(defaultModifiers + ItemModifier.CategoryIds(subcategoriesIds))
            }
        }
    }

    fun loadAudioguideItems(categoryId: Int) {
        executeOnce(LOAD_AUDIOGUIDE_ITEMS_COMMAND) {
            launch {
                // Unlike loadByCategoryId, this filters on the given id itself rather than on its
                // children.
                loadWithModifiers(defaultModifiers + ItemModifier.CategoryIds(listOf(categoryId)))
            }
        }
    }

    override suspend fun loadItems(sql: RawSql) {
        val loadedItems = appTripRepository.getTrips(sql)
        // The current modifiers are read again here, not the ones passed in when the SQL was
        // built.
        val modifiedItems = outHandler.handle(
            itemModifiers = currentModifiers,
            items = loadedItems
        )

        // postValue is used because a LiveData can be set from a background coroutine only this
        // way; if several posts arrive quickly, only the last is delivered.
        resultData.postValue(TripListViewResult.TripsLoaded(modifiedItems))
    }

    /**
     * Every query, including modifier-driven ones, starts from this trip-type filter.
     */
    override fun createNewSqlBuilder() =
        ItemSqlBuilder()
            .filterByType { TripTypeFilter }
            .withSimple()
            .withTripAttributes()


    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) {
        inHandler.handle(modifiers)
    }

    private fun mapResultToViewState(lastState: TripListViewState, result: TripListViewResult): TripListViewState =
        result.toViewState(lastState)

    fun hideMapButton(){
        // Setting value directly means this must be called on the main thread.
        silentResultData.value = TripListViewResult.MapButtonVisibilityChanged(false)
    }

    fun showMapButton(){
        silentResultData.value = TripListViewResult.MapButtonVisibilityChanged(true)
    }

    /**
     * Keys for executeOnce; each load method uses a different one.
     */
    private companion object {
        const val TRIP_LOADING_COMMAND = "tripsLoading"
        const val LOAD_BY_CATEGORY_ID_COMMAND = "loadByCategoryId"
        const val LOAD_AUDIOGUIDE_ITEMS_COMMAND = "loadAudioguideItems"
    }
}
