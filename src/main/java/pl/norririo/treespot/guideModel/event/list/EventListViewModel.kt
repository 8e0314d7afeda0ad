package pl.norririo.treespot.guideModel.event.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

/**
 * The guide's events with the modifiers last asked for, the earliest first by default (those held
 * on the chosen day once one is chosen); null until they are loaded.
 */
class EventListViewModel(private val eventRepository: EventRepository) : SqlItemListViewModel<Event, ItemSqlBuilder>() {

    private val mutableEventsData = MutableLiveData<List<Event>>()
    val eventsData: LiveData<List<Event>> = mutableEventsData

    /**
     * The chosen day (yyyy-MM-dd), null for every day.
     */
    var selectedDay: String? = null
        private set

    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.DateStart(true))

    private val inHandler = SqlItemModifierHandler(
        { createNewSqlBuilder() },
        { sql -> loadItemsAsync(sql) }
    )

    init {
        itemModifierData.observeSkipNull(this) { modifiers ->
            launch { executeLoadWithModifiers(modifiers) }
        }
    }

    /**
     * The events of the chosen day, every event without one.
     */
    override fun createNewSqlBuilder(): ItemSqlBuilder =
        ItemSqlBuilder().withSimple().withEventAttributes()
            .filterByType { FilterOption.EQ(it, "EVENT") }
            .apply { selectedDay?.let { filterEventsByDay(it) } }

    /**
     * Loads with the current modifiers, so the filters stay when the list is shown again.
     */
    fun loadAll() {
        loadWithModifiers(currentModifiers)
    }

    /**
     * Narrows the list to the events held on [day] (yyyy-MM-dd); null shows every day again.
     */
    fun selectDay(day: String?) {
        selectedDay = day
        loadAll()
    }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = inHandler.handle(modifiers)

    override suspend fun loadItems(sql: RawSql) {
        mutableEventsData.changeValue(eventRepository.getEvents(sql))
    }
}
