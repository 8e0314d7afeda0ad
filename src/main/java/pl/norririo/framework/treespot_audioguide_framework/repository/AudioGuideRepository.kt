/*
 * Loads the audio points of a trip from the current guide database and keeps track of which of
 * them the user has heard. Each query reads the heard ids first and marks every row from them.
 * markVisited and resetHistory change the stored set and then bump historyChanges, a counter whose
 * only job is to make observeAudioItems query again.
 */
package pl.norririo.framework.treespot_audioguide_framework.repository

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * The audio points of a trip from the guide database: its places (table trip_place, by weight)
 * that have SOUND multimedia. Which of them the user has heard is kept per trip in the app's
 * SharedPreferences until the history is reset.
 */
class AudioGuideRepository(context: Context) {
    private val history = context.getSharedPreferences("AUDIO_GUIDE_HISTORY", Context.MODE_PRIVATE)
    /**
     * A counter only: each increment is a new value, so the StateFlow emits and observers run the
     * query again.
     */
    private val historyChanges = MutableStateFlow(0)

    /**
     * Runs the full query just to count its rows.
     */
    suspend fun getAudioPlacesSize(tripId: Int): Int = getAudioItems(tripId).size

    /**
     * The trip's audio points, emitted again whenever the visited history changes.
     */
    fun observeAudioItems(tripId: Int): Flow<List<AudioItem>> =
        historyChanges.map { getAudioItems(tripId) }.flowOn(DispatcherProvider.IO)

    suspend fun getAudioItems(tripId: Int): List<AudioItem> = withContext(DispatcherProvider.IO) {
        val visited = visitedIds(tripId)
        // Rows follow the place's weight in the trip, then the sound's weight and id, so a place
        // with two sounds gives two items next to each other.
        TreespotDatabaseManager.getCurrentDatabase().query(
            RawSql(
                "SELECT m.id, i.id, i.name, i.lat, i.lon, m.url FROM trip_place tp " +
                    "JOIN item i ON i.id = tp.item_id JOIN multimedia m ON m.item_id = i.id " +
                    "WHERE tp.trip_id = ? AND m.type = ? ORDER BY tp.weight, m.weight, m.id",
                listOf(tripId.toString(), SOUND)
            )
        ).use { cursor ->
            val items = mutableListOf<AudioItem>()
            while (cursor.moveToNext()) {
                // The visited ids are stored as strings, so the multimedia id is turned into text
                // before the lookup.
                items.add(
                    AudioItem(
                        id = cursor.getInt(0),
                        position = LatLng(cursor.getDouble(3), cursor.getDouble(4)),
                        itemId = cursor.getInt(1),
                        name = cursor.getString(2),
                        url = cursor.getString(5),
                        isVisited = cursor.getInt(0).toString() in visited
                    )
                )
            }
            items
        }
    }

    fun markVisited(tripId: Int, audioId: Int) {
        // The stored set plus the new id is written as a new set, and apply saves it in the
        // background. Marking an id twice leaves the set as it was but still triggers a new query.
        history.edit().putStringSet(key(tripId), visitedIds(tripId) + audioId.toString()).apply()
        historyChanges.value++
    }

    fun resetHistory(tripId: Int) {
        history.edit().remove(key(tripId)).apply()
        historyChanges.value++
    }

    /**
     * A trip with no stored history gives an empty set.
     */
    private fun visitedIds(tripId: Int): Set<String> = history.getStringSet(key(tripId), null) ?: setOf()

    private fun key(tripId: Int) = "VISITED_$tripId"

    private companion object {
        const val SOUND = "SOUND"
    }
}
