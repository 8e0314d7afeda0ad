/*
 * Stores and reads a direction id in a Bundle as a plain Int.
 */
package pl.norririo.treespot.publicTransportCommon.busDirection.model

import android.os.Bundle

private const val BUS_DIRECTION_ID = "bus_direction_id"

fun Bundle.putBusDirectionId(id: BusDirectionId): Bundle = apply { putInt(BUS_DIRECTION_ID, id.rawValue) }

/**
 * containsKey tells a stored 0 apart from no id.
 */
fun Bundle.getBusDirectionId(): BusDirectionId? =
    if (containsKey(BUS_DIRECTION_ID)) BusDirectionId(getInt(BUS_DIRECTION_ID)) else null
