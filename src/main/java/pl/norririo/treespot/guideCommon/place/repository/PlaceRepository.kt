/*
 * Runs a caller-built query on the IO dispatcher and maps every cursor row to a Place through
 * toPlace. getPlace is the single-item case: it builds an id-filtered query that also selects city
 * and postal code, then takes the first row. The id, name, lat and lon columns must be present,
 * because getColumnIndexOrThrow throws otherwise.
 */
package pl.norririo.treespot.guideCommon.place.repository

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.extensions.getOptionalString
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.Place

/**
 * Reads places from the guide database with the query it is given (ItemSqlBuilder with at least
 * withSimple; withCity and withPostalCode fill those fields).
 */
class PlaceRepository {
    /**
     * Returns an empty list when no row matches; use closes the cursor even when mapping a row
     * throws.
     */
    suspend fun getPlaces(sql: RawSql): List<Place> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            val places = mutableListOf<Place>()
            while (cursor.moveToNext()) places.add(cursor.toPlace())
            places
        }
    }

    /**
     * Throws when [itemId] names no item.
     */
    suspend fun getPlace(itemId: ItemId): Place = getPlaces(
        ItemSqlBuilder().withSimple().withCity().withPostalCode()
            .filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql()
    ).first()

    /**
     * A NULL name becomes an empty string, and the optional columns go through getOptionalString.
     */
    private fun Cursor.toPlace() = Place(
        ItemId(getInt(getColumnIndexOrThrow("id"))),
        getString(getColumnIndexOrThrow("name")).orEmpty(),
        LatLngAlt.create(getDouble(getColumnIndexOrThrow("lat")), getDouble(getColumnIndexOrThrow("lon"))),
        getOptionalString("address"),
        getOptionalString("city"),
        getOptionalString("postal_code"),
        getOptionalString("photo"),
        getOptionalString("category_icon")
    )
}
