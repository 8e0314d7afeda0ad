package pl.norririo.framework.treespot_public_transport_framework.settings

/**
 * How the router plans a trip; each app gives its own values.
 */
abstract class AbstractPublicTransportSettings {
    /** The longest walk between two stops, in meters; 0 plans no walks. */
    abstract val maxWalkDistance: Double

    /** Walking speed, in meters per minute. */
    abstract val walkSpeed: Float

    /** The longest wait for a ride after a walk, in minutes. */
    abstract val maxWaitTimeInMinutes: Long

    /** Minutes added between two rides for changing vehicles. */
    abstract val changeTime: Int
}
