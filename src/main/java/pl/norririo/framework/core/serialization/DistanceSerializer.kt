/*
 * Lets kotlinx.serialization read and write a Distance as a bare double rather than as a nested
 * object.
 */
package pl.norririo.framework.core.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.units.distance.Distance

/**
 * Writes a distance as its number of meters.
 */
object DistanceSerializer : KSerializer<Distance> {
    override val descriptor = PrimitiveSerialDescriptor("Distance", PrimitiveKind.DOUBLE)
    override fun serialize(encoder: Encoder, value: Distance) = encoder.encodeDouble(value.inMeters)
    /**
     * The double read back goes to Distance's constructor, so a round trip keeps its value only if
     * that constructor takes meters, as inMeters gives.
     */
    override fun deserialize(decoder: Decoder) = Distance(decoder.decodeDouble())
}
