package pl.norririo.treespot.dabrowagornicza.navigation

import android.os.Bundle

private const val NAVIGATION_DESTINATION = "navigation_destination"

/**
 * The id of the navigation graph destination that AppActivity opens.
 */
fun Bundle.putNavigationDestination(destination: Int) = apply { putInt(NAVIGATION_DESTINATION, destination) }

fun Bundle.getNavigationDestination(): Int? =
    if (containsKey(NAVIGATION_DESTINATION)) getInt(NAVIGATION_DESTINATION) else null
