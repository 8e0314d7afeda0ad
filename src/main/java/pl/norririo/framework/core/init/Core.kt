package pl.norririo.framework.core.init

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

/**
 * Facts about the running app.
 */
object Core {
    /** The versionName of the app's manifest. */
    val APP_VERSION: String
        get() = TreespotApplication.application.let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
        }
}
