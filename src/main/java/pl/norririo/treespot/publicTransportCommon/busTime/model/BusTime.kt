/*
 * Holds the bus hours listed under one named day.
 */
package pl.norririo.treespot.publicTransportCommon.busTime.model

data class BusTime(
    val id: Int,
    val dayName: String,
    val hours: List<BusHour>
)
