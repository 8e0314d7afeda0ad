/*
 * Fixed parameters for the public transport search, overriding the framework's abstract settings;
 * their units follow how the framework reads them.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings

object PublicTransportSettings : AbstractPublicTransportSettings() {
    override val maxWalkDistance: Double = 400.0
    override val walkSpeed: Float = 80f
    override val maxWaitTimeInMinutes: Long = 30
    override val changeTime: Int = 2
}
