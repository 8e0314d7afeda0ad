package pl.norririo.framework.core.destination

import android.os.Bundle

/**
 * Builds the screens to open for one target, in the order they stack: each with its navigation
 * destination id and arguments.
 */
interface DestinationCreator {
    fun navigate(): List<Destination>

    data class Destination(val id: Int, val bundle: Bundle?)
}
