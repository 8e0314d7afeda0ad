/*
 * Assembles a TripDetail from reads done one after another. First comes the trip row via
 * TripRepository. Then one IO block on the same database reads the description, the first GPX
 * content and the ordered place ids. Last come the image multimedia, each place via
 * PlaceRepository, the favourite flag and a TripTrace parsed from the GPX.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.repository.MultimediaRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.TripTrace
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

/**
 * Reads a trip with its description, photos, the places of table trip_place in order of weight and
 * the route of its GPX multimedia.
 */
class TripDetailRepository(
    private val tripRepository: TripRepository,
    private val placeRepository: PlaceRepository,
    private val multimediaRepository: MultimediaRepository,
    private val favouritesRepository: FavouritesRepository
) {
    /**
     * Throws when [itemId] names no trip.
     */
    suspend fun getTripDetail(itemId: ItemId): TripDetail {
        // Runs before everything else, so an unknown id throws NoSuchElementException from first()
        // and nothing else is queried.
        val trip = tripRepository.getTrips(
            ItemSqlBuilder().withSimple().withTripAttributes()
                .filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql()
        ).first()
        val (description, gpx, placeIds) = withContext(DispatcherProvider.IO) {
            val database = TreespotDatabaseManager.getCurrentDatabase()
            // A missing row or a NULL description gives an empty string rather than null.
            val description = database.query(
                RawSql("SELECT description FROM item WHERE id = ?", listOf(itemId.rawValue.toString()))
            ).use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else "" }
            // Only the first GPX row by weight, then id, is used. If there is none, gpx is null
            // and fromGpx returns a trace without segments.
            val gpx = database.query(
                RawSql(
                    "SELECT content FROM multimedia WHERE item_id = ? AND type = 'GPX' ORDER BY weight, id",
                    listOf(itemId.rawValue.toString())
                )
            ).use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }
            // generateSequence stops at the first null, which comes when the cursor runs out, so
            // the ids keep their weight order.
            val placeIds = database.query(
                RawSql(
                    "SELECT item_id FROM trip_place WHERE trip_id = ? ORDER BY weight",
                    listOf(itemId.rawValue.toString())
                )
            ).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList() }
            Triple(description, gpx, placeIds)
        }
        // Only plain images become gallery photos; panoramas and sounds are dropped.
        val photos = multimediaRepository.getMultimedia(itemId)
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }
        // Each place id runs its own query in order, and an id with no item row throws from
        // getPlace.
        return TripDetail(
            trip = trip,
            description = description,
            photos = photos,
            places = placeIds.map { placeRepository.getPlace(ItemId(it)) },
            isInFavourites = favouritesRepository.isInFavourites(itemId),
            tripTrace = TripTrace.fromGpx(gpx)
        )
    }
}
