/*
 * Wraps an integer id so it can be serialized and sent through Android Parcels. writeToParcel
 * writes only rawValue, and CREATOR reads it back with readInt, so the two must stay in step.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import pl.norririo.framework.core.id.Id

@Serializable
data class BusLineId(override val rawValue: Int) : Parcelable, Id {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(rawValue) }
    companion object {
        /**
         * Copies the raw value of any Id, so an id of another kind becomes a BusLineId with the
         * same number.
         */
        fun fromId(id: Id) = BusLineId(id.rawValue)

        @JvmField
        val CREATOR: Parcelable.Creator<BusLineId> = object : Parcelable.Creator<BusLineId> {
            override fun createFromParcel(parcel: Parcel): BusLineId = BusLineId(parcel.readInt())
            override fun newArray(size: Int): Array<BusLineId?> = arrayOfNulls(size)
        }
    }
}
