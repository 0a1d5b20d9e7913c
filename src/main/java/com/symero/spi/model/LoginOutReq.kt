/*
 * Wraps a single device id, which Gson handles under the key deviceId and which is written to a
 * Parcel as one nullable string that CREATOR reads back.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.velsabex.DeviceIdHelper
import com.symero.SymeRoApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The deviceId default calls SymeRoApplication.instance, so that instance must exist before
 * this constructor runs without an argument.
 */
data class LoginOutReq(
    @Expose
    @SerializedName("deviceId")
    var deviceId: String? = DeviceIdHelper.getDeviceId(SymeRoApplication.instance)
) : BaseReq() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<LoginOutReq> {
        /**
         * Passing the read value explicitly skips the default, so unparcelling never calls
         * DeviceIdHelper, and a null that was written comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): LoginOutReq {
            return LoginOutReq(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginOutReq?> {
            return arrayOfNulls(size)
        }
    }
}
