/*
 * Puts a line id into a Bundle as an Int and reads it back, or null when absent.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.model

import android.os.Bundle

private const val BUS_LINE_ID = "bus_line_id"

fun Bundle.putBusLineId(id: BusLineId): Bundle = apply { putInt(BUS_LINE_ID, id.rawValue) }

fun Bundle.getBusLineId(): BusLineId? = if (containsKey(BUS_LINE_ID)) BusLineId(getInt(BUS_LINE_ID)) else null
