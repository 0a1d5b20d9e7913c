/*
 * Holds one account's profile, balance and check-in state as a single record that ObjectBox
 * stores, Gson reads and writes, and Android passes between components as a Parcelable. The id
 * field has both @Expose flags set to false, so a Gson instance that honours @Expose neither
 * writes nor reads the local id. writeToParcel and CREATOR must handle the same fields in the same
 * order, because a Parcel stores only values by position, with no names.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.store.Identifiable
import io.objectbox.annotation.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id defaults to 0, which ObjectBox treats as a new object and replaces with an assigned id when
 * it is put.
 */
@Entity
data class LoginInfo(
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0L,

    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,

    @Expose
    @SerializedName("accessToken")
    var accessToken: String? = null,

    @Expose
    @SerializedName("cash")
    var cash: Long = 0,

    @Expose
    @SerializedName("luckyCode")
    var luckyCode: String = "",

    @Expose
    @SerializedName("continueCheckInDays")
    var continueCheckInDays: Int = 0,

    @Expose
    @SerializedName("lastCheckInDay")
    var lastCheckInDay: String? = null,

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("token")
    var token: Long = 0,

    @Expose
    @SerializedName("uid")
    var uid: Long = -1,

    @Expose
    @SerializedName("facebookId")
    var facebookId: String? = null,

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @Expose
    @SerializedName("email")
    var email: String? = null,

    @Expose
    @SerializedName("invitedLuckyCode")
    var invitedLuckyCode: String? = null

) : Parcelable, Identifiable {

    /**
     * Fields go out in constructor order. createFromParcel reads them back by position, so adding
     * or reordering a field here without the same change there shifts every later value into the
     * wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(avatar)
        parcel.writeString(accessToken)
        parcel.writeLong(cash)
        parcel.writeString(luckyCode)
        parcel.writeInt(continueCheckInDays)
        parcel.writeString(lastCheckInDay)
        parcel.writeString(name)
        parcel.writeLong(token)
        parcel.writeLong(uid)
        parcel.writeString(facebookId)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(invitedLuckyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        /**
         * luckyCode and name are non-null, so their reads use !!. A parcel holding null at those
         * positions throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            return LoginInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }


}
