package pl.norririo.treespot.guideCommon.modifier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * A condition or an order put on a list of guide items.
 */
sealed class ItemModifier : Parcelable {
    @Parcelize
    data class Id(val itemId: ItemId) : ItemModifier()

    @Parcelize
    data class CategoryIds(val categoryIds: List<Int>) : ItemModifier()

    sealed class Sort : ItemModifier() {
        @Parcelize
        data class Weight(val asc: Boolean) : Sort()

        @Parcelize
        data class Name(val asc: Boolean) : Sort()

        /**
         * By an event's start date.
         */
        @Parcelize
        data class DateStart(val asc: Boolean) : Sort()

        /**
         * Nearest first from the user's last known location.
         */
        @Parcelize
        object Distance : Sort()
    }
}
