package pl.norririo.framework.treespot_quest_database

import pl.norririo.framework.core_database.main.DatabaseManager

/**
 * The quest database: quests, their tasks and levels, and the user's play of them.
 */
object QuestDatabaseManager : DatabaseManager()
