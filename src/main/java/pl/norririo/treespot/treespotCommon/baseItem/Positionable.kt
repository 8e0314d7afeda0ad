/*
 * An item that always has a position, given as a LatLngAlt.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import pl.norririo.library.latLngAlt.LatLngAlt

interface Positionable {
    val position: LatLngAlt
}
