/*
 * Navigation entry points for the home screen, each taking no arguments and returning nothing; an
 * implementer must supply every one, beyond the eleven that ShortcutsFragment calls.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.shortcuts

interface ShortcutsPort {
    fun openPlaces()
    fun openTrips()
    fun openEvents()
    fun openFavourites()
    fun openPublicTransport()
    fun openParkTrips()
    fun openWeather()
    fun openSettings()
    fun openParkMap()
    fun openParkPlaces()
    fun openNature()
    fun openAudioguideList()
    fun openPanoramas()
    fun openAir()
    fun openAboutApp()
    fun openCityCameras()
    fun openMap()
    fun openHistory()
    fun openQuests()
    fun openArticles()
    fun openAr()
    fun openPoliceCommunity()
    fun openQrFinder()
}
