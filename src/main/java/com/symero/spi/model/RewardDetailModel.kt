/*
 * Describes one reward record with amounts, units, timestamps and ids, filled by Gson from the
 * JSON keys and copied across a Parcel. writeToParcel writes the fifteen properties in declaration
 * order. createFromParcel passes its reads to the constructor by position, so both lists must keep
 * the same order, with matching Int, Long and String calls.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardDetailModel(
    @SerializedName("cost")
    @Expose
    var cost: Int = 0,
    @SerializedName("costUnit")
    @Expose
    var costUnit: String? = null,
    @SerializedName("createTime")
    @Expose
    var createTime: Long = 0,
    @SerializedName("doubled")
    @Expose
    var doubled: Boolean = false,
    @SerializedName("id")
    @Expose
    var id: Long = 0,
    @SerializedName("income")
    @Expose
    var income: Int = 0,
    @SerializedName("incomeUnit")
    @Expose
    var incomeUnit: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("timestamp")
    @Expose
    var timestamp: Long = 0,
    @SerializedName("timestampDate")
    @Expose
    var timestampDate: Long = 0,
    @SerializedName("today")
    @Expose
    var today: String? = null,
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("uid")
    @Expose
    var uid: Long = 0,
    @SerializedName("updateTime")
    @Expose
    var updateTime: Long = 0,
    @SerializedName("userTimestamp")
    @Expose
    var userTimestamp: Long = 0
) : Parcelable {
    /**
     * RewardDetailListModel calls this once per record when it writes its list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cost)
        out.writeString(costUnit)
        out.writeLong(createTime)
        // The Boolean travels as an Int: true writes 1, and the reader turns any nonzero value
        // back into true.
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
        /**
         * Each argument takes the next value in the parcel. Dropping, adding or reordering one
         * read, or reading a Long where an Int was written, shifts every later field and yields
         * wrong values.
         */
        override fun createFromParcel(parcel: Parcel): RewardDetailModel {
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
