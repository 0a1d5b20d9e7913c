/*
 * One ad source inside a slot: the platform that serves it, its placement id, a percent that
 * defaults to 100, and a remark, parsed by Gson and passed as a Parcelable.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdItemConfigInfo() : Parcelable {

    @SerializedName("percent")
    @Expose
    var percent: Int = 100

    @SerializedName("remark")
    @Expose
    var remark: String = ""

    @SerializedName("placement_id")
    @Expose
    var placementId: String? = null

    @SerializedName("platform")
    @Expose
    //google或者是facebook
    var platform: String? = null

    fun isFacebookAd(): Boolean {
        // A null or empty platform gives false; otherwise the match ignores case, so Facebook and
        // FACEBOOK both count.
        return platform?.takeIf { it.isNotEmpty() }?.let {
            it.equals("facebook", ignoreCase = true)
        } ?: false
    }

    fun isGoogleAd(): Boolean {
        return platform?.takeIf { it.isNotEmpty() }?.let {
            it.equals("google", ignoreCase = true)
        } ?: false
    }

    constructor(parcel: Parcel) : this() {
        // Read order is percent, placementId, platform, remark, which matches writeToParcel but
        // not the declaration order. A null remark read back becomes an empty string.
        percent = parcel.readInt()
        placementId = parcel.readString()
        platform = parcel.readString()
        remark = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(percent)
        parcel.writeString(placementId)
        parcel.writeString(platform)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdItemConfigInfo> {
        override fun createFromParcel(parcel: Parcel): AdItemConfigInfo {
            return AdItemConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdItemConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
