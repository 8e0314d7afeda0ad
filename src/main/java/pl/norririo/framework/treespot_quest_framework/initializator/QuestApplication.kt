package pl.norririo.framework.treespot_quest_framework.initializator

import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager

/**
 * Starts the quest framework: its database manager gets the configured database.
 */
object QuestApplication {
    fun initialize(initializator: QuestInitializator) {
        QuestDatabaseManager.initialize(initializator.application, initializator.databaseConfigurations.first())
    }
}
