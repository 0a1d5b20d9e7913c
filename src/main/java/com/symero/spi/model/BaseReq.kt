package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Base of the request bodies: each carries the common device fields. Requests that write nothing of
 * their own to a parcel keep this empty writeToParcel.
 */
open class BaseReq(
    @Expose @SerializedName("commonParam") var commonParam: CommonParam? = CommonParam()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}
}
