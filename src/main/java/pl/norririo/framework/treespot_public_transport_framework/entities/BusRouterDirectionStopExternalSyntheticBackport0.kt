/*
 * Declares an empty internal class with no members or behavior.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities

internal class BusRouterDirectionStopExternalSyntheticBackport0
