package com.symero.spi.model

import android.os.Parcelable
import app.velsabex.DeviceIdHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication
import kotlinx.parcelize.Parcelize

/**
 * The device fields every request carries in its body.
 */
@Parcelize
data class CommonParam(
    @Expose @SerializedName("deviceId")
    var deviceId: String = DeviceIdHelper.getDeviceId(SymeRoApplication.appContext())
) : Parcelable
