/*
 * Wraps an integer bus type identifier as an Id usable in Parcels and serialized data.
 */
package pl.norririo.treespot.publicTransportCommon.busType

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

import pl.norririo.framework.core.id.Id

@Parcelize
@Serializable
data class BusTypeId(override val rawValue: Int): Parcelable, Id
