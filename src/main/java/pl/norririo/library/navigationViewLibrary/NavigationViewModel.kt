package pl.norririo.library.navigationViewLibrary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationViewLibrary.controller.NavigationController

/**
 * The navigation view's access to the navigation controller, which outlives the screen.
 */
class NavigationViewModel(private val navigationController: NavigationController) : ViewModel() {

    val stateData: LiveData<NavigationViewState> = navigationController.stateData

    /** Starts [navigation], or replaces the one in progress with it. */
    fun start(navigation: Navigation) = navigationController.start(navigation)

    fun stop() = navigationController.stop()

    fun isNavigating(): Boolean = navigationController.isNavigating
}
