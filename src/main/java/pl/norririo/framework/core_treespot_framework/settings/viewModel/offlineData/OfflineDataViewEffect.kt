package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import pl.norririo.framework.core.taskSystem.ServiceTask

sealed class OfflineDataViewEffect {
    /** Start the background task service with these tasks. */
    class Synchronize(val tasks: List<Pair<ServiceTask, Int>>) : OfflineDataViewEffect()

    object NoInternetError : OfflineDataViewEffect()

    /** Let the user set up the offline map before it is downloaded. */
    object MapCreator : OfflineDataViewEffect()
}
