/*
 * Reads events on the IO dispatcher. getEvents maps every row of a caller-built query, while
 * getEventDetail builds its own query for one event with its description. Both share toEvent, so
 * any query they run must provide the id and name columns.
 */
package pl.norririo.treespot.guideCommon.event.repository

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.extensions.getOptionalString
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.EventDetail
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Reads events from the guide database with the query it is given (ItemSqlBuilder with withSimple
 * and withEventAttributes).
 */
class EventRepository {
    suspend fun getEvents(sql: RawSql): List<Event> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            val events = mutableListOf<Event>()
            while (cursor.moveToNext()) events.add(cursor.toEvent())
            events
        }
    }

    /**
     * The event with [itemId] and its description; throws when there is no such event.
     */
    suspend fun getEventDetail(itemId: ItemId): EventDetail = withContext(DispatcherProvider.IO) {
        // Filters by type EVENT and by the id, so the id of a place or an article yields no row
        // and the check below throws.
        val sql = ItemSqlBuilder().withSimple().withDescription().withEventAttributes()
            .filterByType { FilterOption.EQ(it, "EVENT") }
            .apply { filterById { FilterOption.EQ(it, itemId.rawValue) } }
            .buildSql()
        // Only the first row is read; the cursor is closed whether the check passes or throws.
        TreespotDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            check(cursor.moveToFirst()) { "No event ${itemId.rawValue}" }
            EventDetail(cursor.toEvent(), cursor.getOptionalString("description"))
        }
    }

    /**
     * id and name must be columns of the query. A missing or NULL object_id gives null, so
     * getEvents works with queries that lack it.
     */
    private fun Cursor.toEvent() = Event(
        ItemId(getInt(getColumnIndexOrThrow("id"))),
        getString(getColumnIndexOrThrow("name")).orEmpty(),
        getOptionalString("date_start"),
        getOptionalString("date_end"),
        getColumnIndex("object_id").takeIf { it != -1 && !isNull(it) }?.let { ItemId(getInt(it)) }
    )
}
