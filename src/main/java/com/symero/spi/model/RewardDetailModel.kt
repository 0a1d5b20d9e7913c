package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

data class RewardDetailModel(
    @RemoteKey("cost")
    @ConfigField
    var cost: Int = 0,
    @RemoteKey("costUnit")
    @ConfigField
    var costUnit: String? = null,
    @RemoteKey("createTime")
    @ConfigField
    var createTime: Long = 0,
    @RemoteKey("doubled")
    @ConfigField
    var doubled: Boolean = false,
    @RemoteKey("id")
    @ConfigField
    var id: Long = 0,
    @RemoteKey("income")
    @ConfigField
    var income: Int = 0,
    @RemoteKey("incomeUnit")
    @ConfigField
    var incomeUnit: String? = null,
    @RemoteKey("name")
    @ConfigField
    var name: String? = null,
    @RemoteKey("timestamp")
    @ConfigField
    var timestamp: Long = 0,
    @RemoteKey("timestampDate")
    @ConfigField
    var timestampDate: Long = 0,
    @RemoteKey("today")
    @ConfigField
    var today: String? = null,
    @RemoteKey("type")
    @ConfigField
    var type: String? = null,
    @RemoteKey("uid")
    @ConfigField
    var uid: Long = 0,
    @RemoteKey("updateTime")
    @ConfigField
    var updateTime: Long = 0,
    @RemoteKey("userTimestamp")
    @ConfigField
    var userTimestamp: Long = 0
) : Parcelable {
    /**
     * All fifteen fields are written in declaration order. createFromParcel reads them by
     * position, so a field added or moved here must change there in the same place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cost)
        out.writeString(costUnit)
        out.writeLong(createTime)
        // The Boolean travels as an Int, 1 or 0. The reader takes any non-zero value as true.
        out.writeInt(if (doubled) 1 else 0)
        out.writeLong(id)
        out.writeInt(income)
        out.writeString(incomeUnit)
        out.writeString(name)
        out.writeLong(timestamp)
        out.writeLong(timestampDate)
        out.writeString(today)
        out.writeString(type)
        out.writeLong(uid)
        out.writeLong(updateTime)
        out.writeLong(userTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardDetailModel> {
        override fun createFromParcel(parcel: Parcel): RewardDetailModel {
            // Arguments are positional and must match the write types in order. For example, the
            // fourth is the doubled Int and the fifth the id Long. Reading an Int where a Long was
            // written shifts every later value.
            return RewardDetailModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RewardDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
