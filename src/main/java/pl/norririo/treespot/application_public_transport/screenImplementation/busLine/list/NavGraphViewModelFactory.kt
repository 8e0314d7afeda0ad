package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list

import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

/** Makes the navigation graph's view models with Koin. */
internal fun navGraphViewModelFactory() = KoinViewModelFactory(null, null)
