/*
 * Sends a push "token" with a "deviceId" as a BaseReq, through Gson and Parcel.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication
import app.velsabex.DeviceIdHelper

/**
 * If deviceId is not passed, its default is computed at construction by DeviceIdHelper.getDeviceId
 * on SymeRoApplication.instance. The parcel constructor passes both values, so that call is
 * skipped when unparcelling.
 */
data class UploadPushTokenReq(
        @Expose @SerializedName("token") var token: String,
        @Expose @SerializedName("deviceId") var deviceId: String = DeviceIdHelper.getDeviceId(SymeRoApplication.instance)
): BaseReq(), Parcelable {
    /**
     * Both strings are read with !!, token then deviceId, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<UploadPushTokenReq> {
        override fun createFromParcel(parcel: Parcel): UploadPushTokenReq {
            return UploadPushTokenReq(parcel)
        }

        override fun newArray(size: Int): Array<UploadPushTokenReq?> {
            return arrayOfNulls(size)
        }
    }
}
