/*
 * Describes a claimable reward: its unit (defaulting to "token"), its amount as a Long, and an
 * optional title. Gson maps it by the SerializedName keys, and Parcelable writes and reads it in
 * unit, number, title order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtraReward(
    // 可领取的奖励类型
    @Expose
    @SerializedName("unit")
    var unit: String = "token",
    // 奖励的值
    @Expose
    @SerializedName("number")
    var number: Long = 0,
    @Expose
    @SerializedName("title")
    var title: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        out.writeLong(number)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtraReward> {
            // Because unit is declared non-null, writeToParcel always writes a string, and the
            // read here asserts that with !!. The read order must stay the same as
            // writeToParcel's.
            override fun createFromParcel(parcel: Parcel): ExtraReward {
                return ExtraReward(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExtraReward?> {
                return arrayOfNulls(size)
            }
        }
    }

}
