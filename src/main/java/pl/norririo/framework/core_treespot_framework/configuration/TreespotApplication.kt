/*
 * Publishes the running Application in a companion so code without a Context can reach strings,
 * settings and file folders; every companion getter reads application, so each works only after
 * onCreate has run.
 */
package pl.norririo.framework.core_treespot_framework.configuration

import android.app.Application
import androidx.annotation.StringRes
import pl.norririo.framework.core_treespot_framework.file.FileSettings

/**
 * The app's Application; it makes itself reachable to code that has no Context.
 */
abstract class TreespotApplication : Application() {

    abstract val applicationSettings: AbstractApplicationSettings

    override fun onCreate() {
        // Assigned before super.onCreate, so code run from it already sees the application.
        application = this
        super.onCreate()
    }

    companion object {
        lateinit var application: TreespotApplication

        val cameraUpdateCreator = CameraUpdateCreator()

        val settings: AbstractApplicationSettings
            get() = application.applicationSettings

        val fileSettings: FileSettings
            get() = FileSettings(application)

        fun getString(@StringRes id: Int): String = application.getString(id)
    }
}
