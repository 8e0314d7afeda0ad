/*
 * Wraps a guide item's integer id so it can be parcelled, serialized and kept in a Bundle under
 * one key. getItemId gives null when nothing is stored.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import pl.norririo.framework.core.id.Id

/**
 * The id of a guide item: a place, trip, event or article.
 */
@Parcelize
@Serializable
data class ItemId(override val rawValue: Int) : Parcelable, Id {
    companion object {
        fun fromId(id: Id) = ItemId(id.rawValue)
    }
}

private const val ITEM_ID = "item_id"

fun Bundle.putItemId(itemId: ItemId) = apply { putParcelable(ITEM_ID, itemId) }

/**
 * The extension compiles to the same JVM signature, putItemId(Bundle, ItemId), so this Java-facing
 * twin needs a different JVM name.
 */
@JvmName("putItemIdInto")
fun putItemId(bundle: Bundle, itemId: ItemId) = bundle.putItemId(itemId)

fun Bundle.getItemId(): ItemId? = getParcelable(ITEM_ID)
