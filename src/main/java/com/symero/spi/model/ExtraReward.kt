package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

data class ExtraReward(
    // 可领取的奖励类型
    @ConfigField
    @RemoteKey("unit")
    var unit: String = "token",
    // 奖励的值
    @ConfigField
    @RemoteKey("number")
    var number: Long = 0,
    @ConfigField
    @RemoteKey("title")
    var title: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order unit, number, title must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        out.writeLong(number)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtraReward> {
            override fun createFromParcel(parcel: Parcel): ExtraReward {
                // The !! on unit holds because unit is non-null and is therefore never written as
                // null.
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
