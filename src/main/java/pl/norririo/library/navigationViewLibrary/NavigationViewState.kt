package pl.norririo.library.navigationViewLibrary

import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationProgress

/**
 * The navigation in progress, if any, and the progress the engine computed for the user's last
 * location (null until a location arrives).
 */
data class NavigationViewState(
    val navigation: Navigation? = null,
    val progress: NavigationProgress? = null
) {
    val isNavigating: Boolean get() = navigation != null
}
