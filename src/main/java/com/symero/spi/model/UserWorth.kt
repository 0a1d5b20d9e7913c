/*
 * Carries a user value tag from JSON, with a flag for whether the data needs reporting and the
 * event name to collect under, and passes it between components as a Parcelable. The fields are
 * written and read back in the same order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserWorth(
    @Expose @SerializedName("needReport") var needReport: Boolean = false,// 是否需要上报数据
    @Expose @SerializedName("worth") var worth: Int = 0,// 用户价值标签
    @Expose @SerializedName("eventName") var eventName: String? = null//收集事件名称
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean travels as an int, and createFromParcel treats any nonzero value as true.
        dest.writeInt(if (needReport) 1 else 0)
        dest.writeInt(worth)
        // eventName may be null, and it is read back without !!, so a null survives the round
        // trip.
        dest.writeString(eventName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWorth> =
            object : Parcelable.Creator<UserWorth> {
                override fun createFromParcel(source: Parcel) =
                    UserWorth(source.readInt() != 0, source.readInt(), source.readString())

                override fun newArray(size: Int) = arrayOfNulls<UserWorth>(size)
            }
    }

}
