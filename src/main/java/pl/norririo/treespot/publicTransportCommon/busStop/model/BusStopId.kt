/*
 * Wraps an integer bus stop id that is serializable and parcelable; a parcel carries only
 * rawValue, which writeToParcel writes and CREATOR reads back as one Int.
 */
package pl.norririo.treespot.publicTransportCommon.busStop.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import pl.norririo.framework.core.id.Id

@Serializable
data class BusStopId(override val rawValue: Int) : Id, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rawValue)
    }

    companion object {
        /**
         * Copies rawValue from any Id implementation, keeping the same number.
         */
        fun fromId(id: Id): BusStopId = BusStopId(id.rawValue)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BusStopId> {
            override fun createFromParcel(`in`: Parcel) = BusStopId(`in`.readInt())
            override fun newArray(size: Int) = arrayOfNulls<BusStopId>(size)
        }
    }
}
