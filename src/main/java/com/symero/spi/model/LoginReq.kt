package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.velsabex.DeviceIdHelper
import com.symero.SymeRoApplication
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class LoginReq(
        @a_2 @c_2("token") var token: String? = null,
        @a_2 @c_2("facebookAccessToken") var facebookAccessToken: String? = null,
        @a_2
        @c_2("deviceId")
        var deviceId: String = DeviceIdHelper.getDeviceId(SymeRoApplication.instance)
) : BaseReq() {

    /**
     * Keep this order in step with createFromParcel: token, facebookAccessToken, deviceId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(facebookAccessToken)
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<LoginReq> {
        override fun createFromParcel(parcel: Parcel): LoginReq {
            // The third read uses !! because deviceId is non-null. Passing it explicitly also
            // skips the default, so unparcelling never calls getUniqueId.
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
