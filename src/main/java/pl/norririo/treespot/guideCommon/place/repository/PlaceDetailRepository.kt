/*
 * Builds a PlaceDetail from three reads done one after another: the place through PlaceRepository,
 * its description from a separate item query on the IO dispatcher, and its multimedia through
 * MultimediaRepository.
 */
package pl.norririo.treespot.guideCommon.place.repository

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.repository.MultimediaRepository
import pl.norririo.treespot.guideCommon.place.PlaceDetail

class PlaceDetailRepository(
    private val placeRepository: PlaceRepository,
    private val multimediaRepository: MultimediaRepository
) {
    /**
     * Throws when [itemId] names no item.
     */
    suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail {
        // Runs first, so an unknown id throws from first() before the description query starts.
        val place = placeRepository.getPlace(itemId)
        val description = withContext(DispatcherProvider.IO) {
            TreespotDatabaseManager.getCurrentDatabase().query(
                ItemSqlBuilder().withDescription().filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql()
            ).use { cursor ->
                cursor.moveToFirst()
                // The column is found by name because the builder decides the column order; SQL
                // NULL yields a null description.
                cursor.getColumnIndexOrThrow("description").let { if (cursor.isNull(it)) null else cursor.getString(it) }
            }
        }
        return PlaceDetail(place, description, multimediaRepository.getMultimedia(itemId))
    }
}
