package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class UserWorth(
    @a_2 @c_2("needReport") var needReport: Boolean = false,// 是否需要上报数据
    @a_2 @c_2("worth") var worth: Int = 0,// 用户价值标签
    @a_2 @c_2("eventName") var eventName: String? = null//收集事件名称
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Order must match createFromParcel; eventName may be null and is read back as null without a
     * check.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (needReport) 1 else 0)
        dest.writeInt(worth)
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
