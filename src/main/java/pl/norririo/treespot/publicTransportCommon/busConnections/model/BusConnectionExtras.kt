/*
 * Stores a BusConnection in an Android Bundle as JSON under one key and reads it back.
 */
package pl.norririo.treespot.publicTransportCommon.busConnections.model

import android.os.Bundle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import pl.norririo.library.kotlinUtils.serialization.Serialization

fun Bundle.putBusConnection(busConnection: BusConnection) =
    apply {
        putString(
            "bus_connection",
            Serialization.commonJson.encodeToString<BusConnection>(busConnection),
        )
    }

/**
 * Returns null when the key is absent. Otherwise it decodes the stored JSON string.
 */
fun Bundle.getBusConnection() =
    getString(
        "bus_connection"
    )?.run { Serialization.commonJson.decodeFromString<BusConnection?>(this) }
