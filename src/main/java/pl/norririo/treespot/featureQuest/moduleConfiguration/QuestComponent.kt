/*
 * Plugs the quest feature into the app's component system by registering itself and supplying its
 * Koin modules, its service and background task providers, and the setup for its local quest
 * database. It is an androidx.startup Initializer with no dependencies. Its create method
 * registers the component and keeps the context that initStartTasks later needs to read quest
 * assets. The host calls the other hooks: onDatabaseManagerCreation sets up the database manager,
 * and onDatabaseCreation then builds the database through QuestDatabaseManager.
 */
package pl.norririo.treespot.featureQuest.moduleConfiguration

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer
import pl.norririo.framework.treespot_quest_framework.backgroundTasks.QuestTaskProvider
import pl.norririo.framework.treespot_quest_framework.initializator.QuestApplication
import pl.norririo.framework.treespot_quest_framework.initializator.QuestInitializator
import pl.norririo.framework.treespot_quest_framework.resourcesReader.QuestAssetsReader
import pl.norririo.treespot.questRepository.QuestRepositoryModule

class QuestComponent : ApplicationComponent, KoinComponent, Initializer<Unit> {
    /**
     * Built once on first access, so every getModules call returns the same two module instances.
     */
    private val moduleList by lazy {
        listOf(
            QuestModule(),
            QuestRepositoryModule()
        )
    }

    /**
     * Set only in create; because it is lateinit, reading it before create has run, as
     * initStartTasks does, throws.
     */
    lateinit var appContext: Context

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override fun initializeGlobalListeners(scope: CoroutineScope) {
        super.initializeGlobalListeners(scope)
    }

    override fun create(context: Context) {
        ApplicationComponents.registerComponent(this)
        appContext = context
    }

    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider {
        return QuestServiceTaskProvider(preferences)
    }

    override fun getModules(): List<Module> {
        return moduleList
    }

    override suspend fun onDatabaseCreation() {
        QuestDatabaseManager.createDatabase()
    }

    override fun onDatabaseManagerCreation(application: Application, url: String) {
        // Hands the quest framework one database configuration: schema version 7, structure and
        // data read from the named JSON files, the database file at url, and QuestPlayInterferer
        // as its only interferer.
        QuestApplication.initialize(
            QuestInitializator(
                application, listOf(
                    DatabaseConfiguration(
                        databaseVersion = 7,
                        databaseName = "quest_treespot.db",
                        databaseStructurePath = "quest_structure.json",
                        databaseDataPath = "quest_database.json",
                        databaseFileUrl = url,
                        sharedPreferencesName = "quest_database_manager_preferences",
                        interferedList = mutableListOf<DatabaseInterferer>(
                            QuestPlayInterferer
                        )
                    )
                )
            )
        )
    }

    override fun initStartTasks(bundle: Bundle?) {
        QuestAssetsReader.load(appContext, File("quest_resources"))
    }

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> {
        val provider = QuestTaskProvider()
        // Joins the provider's fixed task list with the media download tasks for the single quest
        // that extras describe.
        return provider.getTasks() + provider.getDownloadMediaForSingleQuest(extras)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means androidx.startup runs this initializer without waiting for any other
        // one.
        return mutableListOf()
    }
}
