/*
 * Wraps a direction's raw integer id; Parcelize and Serializable let it be put in a parcel or
 * serialized.
 */
package pl.norririo.treespot.publicTransportCommon.busDirection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import pl.norririo.framework.core.id.Id

@Parcelize
@Serializable
data class BusDirectionId(override val rawValue: Int) : Parcelable, Id
