package pl.norririo.treespot.guideCommon.event

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * An event of the guide: its dates (yyyy-MM-dd) and the item it takes place at, if any.
 */
data class Event(
    val id: ItemId,
    override val name: String,
    val dateStart: String?,
    val dateEnd: String?,
    val objectId: ItemId?
) : Named, IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity) = other is Event && other.id == id
}
