package pl.norririo.treespot.guideCommon.code

import android.net.Uri
import android.os.Bundle
import pl.norririo.library.android_utils_library.getURL
import pl.norririo.library.android_utils_library.putURL
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId

/**
 * What the app was opened with: a guide item, or an address that names none.
 */
sealed class TreespotCode {
    abstract fun toBundle(): Bundle

    class Id(val itemId: ItemId) : TreespotCode() {
        override fun toBundle() = Bundle().putItemId(itemId)
    }

    class Url(val url: String) : TreespotCode() {
        override fun toBundle() = Bundle().putURL(url)
    }

    companion object {
        /**
         * An address names an item by an "id" parameter or by a number as its last path segment,
         * e.g. https://host/item/3542.
         */
        fun from(url: String): TreespotCode {
            val uri = Uri.parse(url)
            val itemId = (uri.getQueryParameter("id") ?: uri.lastPathSegment)?.toIntOrNull()
            return if (itemId != null) Id(ItemId(itemId)) else Url(url)
        }

        fun fromBundle(bundle: Bundle): TreespotCode? =
            bundle.getItemId()?.let { Id(it) } ?: bundle.getURL().takeIf { it.isNotEmpty() }?.let { Url(it) }
    }
}
