package pl.norririo.treespot.guideModel.event.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository

/**
 * The guide's events, the earliest first (those held on the chosen day once one is chosen); null
 * until they are loaded.
 */
class EventListViewModel(private val eventRepository: EventRepository) : BaseCoroutineViewModel() {

    private val mutableEventsData = MutableLiveData<List<Event>>()
    val eventsData: LiveData<List<Event>> = mutableEventsData

    /**
     * The chosen day (yyyy-MM-dd), null for every day.
     */
    var selectedDay: String? = null
        private set

    fun loadAll() {
        launch {
            val sql = ItemSqlBuilder().withSimple().withEventAttributes()
                .filterByType { FilterOption.EQ(it, "EVENT") }
                .apply { selectedDay?.let { filterEventsByDay(it) } }
                .buildSql()
            mutableEventsData.changeValue(eventRepository.getEvents(sql).sortedBy { it.dateStart })
        }
    }

    /**
     * Narrows the list to the events held on [day] (yyyy-MM-dd).
     */
    fun selectDay(day: String) {
        selectedDay = day
        loadAll()
    }
}
