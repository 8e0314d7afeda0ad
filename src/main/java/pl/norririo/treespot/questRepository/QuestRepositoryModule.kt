/*
 * Registers one QuestChanges and the three database repositories as Koin singletons. Each
 * repository reads the current quest database through a function.
 */
package pl.norririo.treespot.questRepository

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager
import pl.norririo.treespot.questCommon.quest.repository.QuestRepository
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository
import pl.norririo.treespot.questCommon.questLevel.repository.QuestLevelRepository

/**
 * The quest repositories, all on the quest database.
 */
fun QuestRepositoryModule(): Module = module {
    // Only one QuestChanges exists, so writes by the game repository reach observers of the quest
    // repository.
    single { QuestChanges() }
    single<QuestRepository> { DatabaseQuestRepository({ QuestDatabaseManager.getCurrentDatabase() }, get()) }
    single<QuestGameRepository> { DatabaseQuestGameRepository({ QuestDatabaseManager.getCurrentDatabase() }, get(), get()) }
    single<QuestLevelRepository> { DatabaseQuestLevelRepository { QuestDatabaseManager.getCurrentDatabase() } }
}
