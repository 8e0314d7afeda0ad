/*
 * Loads the multimedia rows of one item from the current guide database on the IO dispatcher and
 * turns each row into an ItemMultimedia chosen by its type column. getMultimedia walks the cursor,
 * reading the nullable role and description first, and hands a panorama's content JSON to
 * toPanoramaContent, which builds the north offset and the marker list.
 */
package pl.norririo.treespot.guideCommon.multimedia.repository

import kotlinx.coroutines.withContext
import org.json.JSONObject
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.PanoramaContent
import pl.norririo.treespot.guideCommon.multimedia.PanoramaMarker

/**
 * Reads an item's multimedia, in order of weight: images, sounds and panoramas (whose content
 * column holds {"north_offset": degrees, "markers": [{"name", "x", "y", "item_id"}]}); other
 * kinds are left out.
 */
class MultimediaRepository {
    suspend fun getMultimedia(itemId: ItemId): List<ItemMultimedia> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase().query(
            RawSql(
                "SELECT type, url, role, description, content FROM multimedia WHERE item_id = ? ORDER BY weight, id",
                listOf(itemId.rawValue.toString())
            )
        ).use { cursor ->
            val multimedia = mutableListOf<ItemMultimedia>()
            // Column indexes follow the SELECT order: 0 type, 1 url, 2 role, 3 description, 4
            // content.
            while (cursor.moveToNext()) {
                val role = if (cursor.isNull(2)) null else cursor.getString(2)
                val description = if (cursor.isNull(3)) null else cursor.getString(3)
                // A type that matches no branch, such as a 'GPX' row, adds nothing to the list.
                when (cursor.getString(0)) {
                    MultimediaType.IMAGE.name ->
                        multimedia.add(ItemMultimedia.ScaledPhoto.Image(cursor.getString(1), role, description))
                    // A NULL content gives a panorama with null content, while malformed JSON
                    // throws JSONException out of getMultimedia.
                    MultimediaType.PANORAMA.name -> multimedia.add(
                        ItemMultimedia.ScaledPhoto.Panorama(
                            cursor.getString(1), role, description,
                            if (cursor.isNull(4)) null else JSONObject(cursor.getString(4)).toPanoramaContent()
                        )
                    )
                    "SOUND" -> multimedia.add(ItemMultimedia.Sound(cursor.getString(1), role, description))
                }
            }
            multimedia
        }
    }
}

/**
 * Missing "markers" or "north_offset" keys throw JSONException; isNull is also true for an absent
 * item_id key, so such a marker is tied to no item.
 */
private fun JSONObject.toPanoramaContent(): PanoramaContent {
    val markers = getJSONArray("markers")
    // Coordinates are read as doubles and narrowed to Float, and markers keep their array order.
    return PanoramaContent(getDouble("north_offset"), (0 until markers.length()).map { i ->
        markers.getJSONObject(i).run {
            PanoramaMarker(
                getString("name"), getDouble("x").toFloat(), getDouble("y").toFloat(),
                if (isNull("item_id")) null else ItemId(getInt("item_id"))
            )
        }
    })
}
