package pl.norririo.library.navigationEngine.navigation

/**
 * The navigation types the app offers: on foot, by bike and by car.
 */
object NavigationTypes {
    val foot = NavigationType("foot", 1.4)
    val bike = NavigationType("bike", 4.5)
    val car = NavigationType("car", 11.0)
}
