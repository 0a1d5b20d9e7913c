/*
 * Holds a winner's avatar, email, name, uid, type, day label and NodelInfo income, named for Gson
 * and parceled in a fixed order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WinnerInfo(
        @Expose @SerializedName("avatar") var avatar: String? = null,
        @Expose @SerializedName("email") var email: String? = null,
        @Expose @SerializedName("uname") var uname: String? = null,
        @Expose @SerializedName("uid") var uid: Int = 0,
        @Expose @SerializedName("type") var type: String? = null,
        @Expose @SerializedName("today") var today: String? = null,
        @Expose @SerializedName("income") var income: NodelInfo) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so these nullable strings
        // need no presence flag.
        parcel.writeString(avatar)
        parcel.writeString(email)
        parcel.writeString(uname)
        parcel.writeInt(uid)
        parcel.writeString(type)
        parcel.writeString(today)

        income.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<WinnerInfo> {
        /**
         * All six strings have the same type, so reading two of them in swapped order would mix up
         * fields without any error. The reads must keep the writer's order.
         */
        override fun createFromParcel(parcel: Parcel) = WinnerInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                NodelInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<WinnerInfo>(size)
    }
}
