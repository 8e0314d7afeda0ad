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

class App : TreespotApplication() {

    override val applicationSettings = ApplicationSettings

    override fun onCreate() {
        super.onCreate()
        LanguageManager.restore(this)
        components.forEach {
            ApplicationComponents.registerComponent(it)
            it.onDatabaseManagerCreation(this, databaseServerUrl)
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
     * The database server the app updates its databases from, set with the system property
     * treespot.databaseServer (e.g. http://127.0.0.1:8080); none when it is not set.
     */
    private val databaseServerUrl: String
        get() = System.getProperty(DATABASE_SERVER_PROPERTY).orEmpty().trimEnd('/')

    companion object {
        const val DATABASE_SERVER_PROPERTY = "treespot.databaseServer"

        /**
         * The app's features, in the order their databases are created and their tasks started.
         */
        val components: List<ApplicationComponent> = listOf(GuideComponent(), PublicTransportComponent())
    }
}
