/*
 * Maps every row of a caller-built item query to a Trip on the IO dispatcher. Columns are looked
 * up by name, so their order in the query does not matter, and a query with no match yields an
 * empty list.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import android.database.Cursor
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.extensions.getOptionalString
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * Reads trips from the guide database with the query it is given (ItemSqlBuilder with withSimple
 * and withTripAttributes).
 */
class TripRepository {
    /**
     * use closes the cursor even if a row fails to map.
     */
    suspend fun getTrips(sql: RawSql): List<Trip> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            val trips = mutableListOf<Trip>()
            while (cursor.moveToNext()) trips.add(cursor.toTrip())
            trips
        }
    }

    /**
     * The duration is stored in seconds, so 5400 becomes 1h 30m. The distance is wrapped as read,
     * a NULL name becomes empty, and the difficulty is resolved by TripDifficulty.fromName from a
     * possibly null string.
     */
    private fun Cursor.toTrip() = Trip(
        ItemId(getInt(getColumnIndexOrThrow("id"))),
        getString(getColumnIndexOrThrow("name")).orEmpty(),
        LatLngAlt.create(getDouble(getColumnIndexOrThrow("lat")), getDouble(getColumnIndexOrThrow("lon"))),
        Distance(getDouble(getColumnIndexOrThrow("distance"))),
        getLong(getColumnIndexOrThrow("duration")).seconds,
        TripDifficulty.fromName(getOptionalString("difficulty")),
        getOptionalString("photo"),
        getOptionalString("category_icon")
    )
}
