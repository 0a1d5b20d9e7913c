/*
 * Holds one game value update, mapped to JSON by Gson and flattened into a Parcel. The writer and
 * the parcel constructor walk the fields in one fixed order, with the cost and income NodelInfo
 * values written inline by their own writer and read back through NodelInfo.CREATOR.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateGameValueInfo(
        @Expose @SerializedName("type") var type: String,
        @Expose @SerializedName("cost") var cost: NodelInfo,
        @Expose @SerializedName("income") var income: NodelInfo,
        @Expose @SerializedName("timestamp") var timestamp: Long,
        @Expose @SerializedName("today") var today: String,
        @Expose @SerializedName("userTimestamp") var userTimestamp: Long,
        @Expose @SerializedName("name") var name: String,
        @Expose @SerializedName("doubled") var doubled: Boolean
): Parcelable {
    /**
     * Type, today and name are read with !!, so a null string in any of those slots throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            NodelInfo.CREATOR.createFromParcel(parcel),
            NodelInfo.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Nested values have no length prefix, so reading relies on NodelInfo.CREATOR taking
        // exactly what NodelInfo writes.
        cost.writeToParcel(parcel, flags)
        income.writeToParcel(parcel, flags)
        parcel.writeLong(timestamp)
        parcel.writeString(today)
        parcel.writeLong(userTimestamp)
        parcel.writeString(name)
        // True is stored as 1 and false as 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (doubled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateGameValueInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateGameValueInfo {
            return UpdateGameValueInfo(parcel)
        }

        override fun newArray(size: Int): Array<UpdateGameValueInfo?> {
            return arrayOfNulls(size)
        }
    }
}
