/*
 * Defines modifiers for a bus stop list: each subclass's handle either filters the list by a name
 * query or reorders it by name or by distance from a point. All are Parcelable, so a chosen
 * modifier can be stored in a Bundle.
 */
package pl.norririo.treespot.publicTransportCommon.busStop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.treespotCommon.filter.NameQueryFilter

sealed class BusStopModifier(
    val weight: Int = 1,
    val type: Int,
) : Parcelable {

    abstract fun handle(list: List<BusStop>): List<BusStop>

    @Parcelize
    data class Name(
        val name: String,
    ) : BusStopModifier(type = 1) {

        override fun handle(list: List<BusStop>): List<BusStop> {
            // An empty query returns the given list as is, without filtering.
            return if (name.isEmpty())
                list
            else
                NameQueryFilter(name).filter(list)
        }
    }

    /**
     * Every sort has weight 2 and type 2, while the name filter keeps the default weight 1 and has
     * type 1.
     */
    sealed class Sort : BusStopModifier(2, 2) {

        @Parcelize
        data class Name(
            val asc: Boolean,
        ) : Sort() {

            override fun handle(list: List<BusStop>): List<BusStop> {
                return if (asc)
                    list.sortedBy { it.name }
                else
                    list.sortedByDescending { it.name }
            }
        }

        @Parcelize
        data class UserLocation(
            val latLngAlt: LatLngAlt,
        ) : Sort() {

            override fun handle(list: List<BusStop>): List<BusStop> {
                return list.sortedBy { it.position?.distanceToPoint(latLngAlt) }
            }
        }
    }
}
