/*
 * Models one leg of a bus connection as a serializable sealed type: either a ride on a line
 * between two stops, or a walk over a distance, both with string start and end times and a length
 * in seconds.
 */
package pl.norririo.treespot.publicTransportCommon.busConnections.model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.Serializable
import pl.norririo.framework.core.serialization.DistanceSerializer
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLine
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

@Serializable
sealed class BusNode : IdentifiableEntity {
    abstract val startTime: String
    abstract val endTime: String
    abstract val durationSeconds: Long
    /**
     * Computed on each read from durationSeconds, so 90 gives 1m 30s.
     */
    val duration: Duration
        get() = durationSeconds.seconds

    @Serializable
    class NormalNode(
        override val startTime: String,
        val startBusStop: BusStop,
        override val endTime: String,
        val endBusStop: BusStop,
        override val durationSeconds: Long,
        val busLine: BusLine,
    ) : BusNode() {
        override fun equalsById(other: IdentifiableEntity): Boolean {
            // Two rides match by id whenever they use the same line id, even with different stops
            // or times; any other entity type gives false.
            return (other as? NormalNode)?.busLine?.id == busLine.id
        }
    }

    @Serializable
    class WalkNode(
        override val startTime: String,
        override val endTime: String,
        override val durationSeconds: Long,
        @Serializable(with = DistanceSerializer::class)
        val distance: Distance,
    ) : BusNode() {
        override fun equalsById(other: IdentifiableEntity): Boolean {
            // A walk never matches anything by id, not even itself.
            return false
        }
    }
}
