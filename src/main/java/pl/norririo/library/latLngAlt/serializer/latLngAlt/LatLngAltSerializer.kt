/*
 * Stores a point as a bare JSON array of doubles.
 */
package pl.norririo.library.latLngAlt.serializer.latLngAlt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Writes a point as [latitude, longitude, altitude].
 */
object LatLngAltSerializer : KSerializer<LatLngAlt> {
    private val delegate = DoubleArraySerializer()
    /**
     * Reusing the array's descriptor makes the schema a plain double array.
     */
    override val descriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: LatLngAlt) =
        encoder.encodeSerializableValue(delegate, doubleArrayOf(value.latitude, value.longitude, value.altitude))

    /**
     * A two-element array such as [52.1, 21.0] reads with altitude 0.0; an array shorter than two
     * elements throws.
     */
    override fun deserialize(decoder: Decoder): LatLngAlt =
        decoder.decodeSerializableValue(delegate).let { LatLngAlt.create(it[0], it[1], it.getOrElse(2) { 0.0 }) }
}
