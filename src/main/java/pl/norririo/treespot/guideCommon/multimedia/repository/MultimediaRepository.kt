package pl.norririo.treespot.guideCommon.multimedia.repository

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

/**
 * Reads an item's multimedia, in order of weight: images and sounds; other kinds are left out.
 */
class MultimediaRepository {
    suspend fun getMultimedia(itemId: ItemId): List<ItemMultimedia> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase().query(
            RawSql(
                "SELECT type, url, role, description FROM multimedia WHERE item_id = ? ORDER BY weight, id",
                listOf(itemId.rawValue.toString())
            )
        ).use { cursor ->
            val multimedia = mutableListOf<ItemMultimedia>()
            while (cursor.moveToNext()) {
                val role = if (cursor.isNull(2)) null else cursor.getString(2)
                val description = if (cursor.isNull(3)) null else cursor.getString(3)
                when (cursor.getString(0)) {
                    "IMAGE" -> multimedia.add(ItemMultimedia.ScaledPhoto.Image(cursor.getString(1), role, description))
                    "SOUND" -> multimedia.add(ItemMultimedia.Sound(cursor.getString(1), role, description))
                }
            }
            multimedia
        }
    }
}
