package pl.norririo.treespot.questCommon.questLevel

import pl.norririo.library.baseEntity.IdentifiableEntity

/**
 * A rank the user reaches by collecting [points] in quests.
 */
data class QuestLevel(val id: Int, val name: String, val points: Int, val reached: Boolean) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity) = other is QuestLevel && other.id == id
}
