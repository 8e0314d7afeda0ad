/*
 * Starts the app. It restores the saved language, then takes each feature component in list order:
 * it registers the component, creates it and creates its database manager with the shared database
 * URL. Only after all components are set up does it start Koin, with every component's modules
 * merged into one list.
 */
package pl.norririo.treespot.dabrowagornicza

import org.koin.android.ext.koin.androidContext
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.treespot.application_public_transport.PublicTransportComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.featureQuest.moduleConfiguration.QuestComponent
import pl.norririo.treespot.commonModel.configuration.settings.DatabaseSettings
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsComponent
import pl.norririo.treespot.featureWeather.WeatherComponent

class App : TreespotApplication() {

    override val applicationSettings = ApplicationSettings

    override fun onCreate() {
        super.onCreate()
        LanguageManager.restore(this)
        components.forEach {
            ApplicationComponents.registerComponent(it)
            it.create(this)
            it.onDatabaseManagerCreation(this, DatabaseSettings.DATABASE_URL)
        }
        // A host that creates the Application more than once in a process (Robolectric) gets a
        // fresh Koin each time.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(components.flatMap { it.getModules() })
        }
    }

    /**
     * Kept in the companion so the list and its component objects exist once per process.
     * BackgroundTaskService asks each of these same objects for its background tasks, and a second
     * onCreate in the same process reuses them.
     */
    companion object {
        /**
         * The app's features, in the order their databases are created and their tasks started.
         */
        val components: List<ApplicationComponent> =
            listOf(GuideComponent(), PublicTransportComponent(), QuestComponent(), WeatherComponent(), SettingsComponent())
    }
}
