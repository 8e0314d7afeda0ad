/*
 * Keeps up to three stop ids in one Bundle under separate keys, a plain stop and the two ends of a
 * searched connection, all through one private pair of put and get helpers.
 */
package pl.norririo.treespot.publicTransportCommon.busStop.model

import android.os.Bundle

private const val BUS_STOP_ID = "bus_stop_id"
private const val FIRST_BUS_STOP_ID = "first_bus_stop_id"
private const val LAST_BUS_STOP_ID = "last_bus_stop_id"

private fun Bundle.putId(key: String, id: BusStopId): Bundle = apply { putInt(key, id.rawValue) }

/**
 * Null only when the key was never put, so an id of 0 still counts as present.
 */
private fun Bundle.getId(key: String): BusStopId? = if (containsKey(key)) BusStopId(getInt(key)) else null

fun Bundle.putBusStopId(id: BusStopId) = putId(BUS_STOP_ID, id)
fun Bundle.getBusStopId() = getId(BUS_STOP_ID)

/** The stop a searched connection leaves from. */
fun Bundle.putFirstBusStopId(id: BusStopId) = putId(FIRST_BUS_STOP_ID, id)
fun Bundle.getFirstBusStopId() = getId(FIRST_BUS_STOP_ID)

/** The stop a searched connection goes to. */
fun Bundle.putLastBusStopId(id: BusStopId) = putId(LAST_BUS_STOP_ID, id)
fun Bundle.getLastBusStopId() = getId(LAST_BUS_STOP_ID)
