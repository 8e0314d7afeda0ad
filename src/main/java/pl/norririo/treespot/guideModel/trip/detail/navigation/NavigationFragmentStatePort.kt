package pl.norririo.treespot.guideModel.trip.detail.navigation

/**
 * Tells the trip screen that the navigation view has closed, so it restores its own layout.
 */
interface NavigationFragmentStatePort {
    fun navigationFinished()
}
