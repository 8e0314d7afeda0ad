package pl.norririo.library.navigationViewLibrary

import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationType

/**
 * What the navigation view asks of the screen that hosts it: the route's direction and type, and
 * the map's view of the commands.
 */
interface NavigationPort {
    fun reverseTrip(navigationType: NavigationType)
    fun newNavigationType(navigationType: NavigationType)
    fun onCurrentCommandSelected(landmark: Landmark?)
    fun setActiveCommands(landmarks: List<Landmark>)
    fun zoomOutMap()
    fun resetCamera()
}
