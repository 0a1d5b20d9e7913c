/*
 * Holds two optional token strings and a required device id, which Gson handles under their keys
 * and which are parcelled in declaration order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.velsabex.DeviceIdHelper
import com.symero.SymeRoApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When deviceId is omitted, the default asks DeviceIdHelper, which needs
 * SymeRoApplication.instance to exist first.
 */
data class LoginReq(
        @Expose @SerializedName("token") var token: String? = null,
        @Expose @SerializedName("facebookAccessToken") var facebookAccessToken: String? = null,
        @Expose
        @SerializedName("deviceId")
        var deviceId: String = DeviceIdHelper.getDeviceId(SymeRoApplication.instance)
) : BaseReq() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(facebookAccessToken)
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<LoginReq> {
        /**
         * Reads follow the write order. deviceId uses !! because the property is non-null, and
         * passing the arguments by position skips the DeviceIdHelper default.
         */
        override fun createFromParcel(parcel: Parcel): LoginReq {
            return LoginReq(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginReq?> {
            return arrayOfNulls(size)
        }
    }
}
