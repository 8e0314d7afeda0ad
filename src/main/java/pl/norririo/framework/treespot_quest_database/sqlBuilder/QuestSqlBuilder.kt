/*
 * Builds select queries on the quest table. Each with… call adds its columns and returns the same
 * builder, so the calls chain.
 */
package pl.norririo.framework.treespot_quest_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer

/**
 * Builds queries on quest. The user's progress (play_status, play_start_time, play_password) is
 * always selected; it is null for a quest not started.
 */
class QuestSqlBuilder : BaseSqlBuilder() {
    override val tableName = "quest"
    override fun idColumn() = "quest.id"

    init {
        listOf("status", "start_time", "password").forEach {
            // Adds one subquery per progress column, aliased play_status, play_start_time and
            // play_password. quest_id is the primary key of quest_play, so each subquery yields at
            // most one value.
            columns.add("(SELECT $it FROM ${QuestPlayInterferer.QUEST_PLAY} WHERE quest_id = quest.id) AS play_$it")
        }
    }

    fun withName() = apply { columns.add("quest.name") }

    fun withPhoto() = apply { columns.add("quest.photo") }

    fun withPosition() = apply {
        columns.add("quest.lat")
        columns.add("quest.lon")
    }

    fun withDuration() = apply { columns.add("quest.duration") }

    fun withDistance() = apply { columns.add("quest.distance") }

    fun withDescription() = apply { columns.add("quest.description") }

    fun withPassword() = apply { columns.add("quest.password") }
}
