/*
 * A serializable bus trip that stores its start and end as epoch milliseconds together with its
 * stop nodes. It exposes them as Date values plus a derived duration and minutes to departure.
 */
package pl.norririo.treespot.publicTransportCommon.busConnections.model

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.Serializable
import pl.norririo.library.baseEntity.IdentifiableEntity

@Serializable
data class BusConnection(
    private val dateStartMilliseconds: Long,
    private val dateEndMilliseconds: Long,
    val nodes: List<BusNode>
) : IdentifiableEntity {

    val dateStart: Date
        get() = Date(dateStartMilliseconds)

    val dateEnd: Date
        get() = Date(dateEndMilliseconds)

    val duration: Duration
        get() =
            (dateEnd.time.milliseconds - dateStart.time.milliseconds)

    /**
     * The milliseconds until the start are divided by 60,000 and truncated toward zero. For
     * example, 150,000 ms gives 2, and a start 90,000 ms in the past gives -1.
     */
    val minutesToDeparture: Int
        get() = ((dateStart.time - Date().time) / 60_000.0).toInt()

    /**
     * Identity uses only the start and end times. Two connections with equal times but different
     * nodes count as the same entity.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean {
        return other is BusConnection
                && other.dateStart.time == dateStart.time
                && other.dateEnd.time == dateEnd.time
    }
}
