package com.symero.spi.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The device fields every request carries in its body.
 */
@Parcelize
data class CommonParam(
    @Expose @SerializedName("deviceId") var deviceId: String? = null
) : Parcelable
