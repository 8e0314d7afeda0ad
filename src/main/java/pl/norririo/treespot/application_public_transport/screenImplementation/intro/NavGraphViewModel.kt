package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

/**
 * A view model of the navigation graph navGraphId, made by Koin.
 */
internal inline fun <reified VM : ViewModel> Fragment.navGraphViewModel(@IdRes navGraphId: Int) =
    navGraphViewModels<VM>(navGraphId) { KoinViewModelFactory(null, null) }
