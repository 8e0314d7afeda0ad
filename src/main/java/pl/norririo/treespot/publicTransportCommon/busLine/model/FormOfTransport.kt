/*
 * Tram or bus, decoded from an integer code and shown as a localized label from string resources.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.model

import android.content.Context
import pl.norririo.treespot.publicTransportCommon.R

enum class FormOfTransport {
    TRAM, BUS;

    companion object {
        /**
         * Only 0 maps to TRAM; 1 and any other value, such as -1 or 7, fall back to BUS.
         */
        fun convert(bus: Int): FormOfTransport {
            return when (bus) {
                0 -> TRAM
                1 -> BUS
                else -> BUS
            }
        }
    }

    fun toString(context: Context): String {
        return when (this) {
            TRAM -> context.getString(R.string.tramway)
            BUS -> context.getString(R.string.bus)
        }
    }
}
