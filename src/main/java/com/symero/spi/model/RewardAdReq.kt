/*
 * Holds a nullable list of ad id strings, mapped by Gson to the "adsIds" key and sent across a
 * Parcel as one string list.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardAdReq(
    @SerializedName("adsIds")
    @Expose
    var adsIds: List<String>?,
) : BaseReq() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list is the only parcelled value, so createFromParcel reads exactly one string list
        // back.
        out.writeStringList(adsIds)
    }

    companion object CREATOR : Parcelable.Creator<RewardAdReq> {
        override fun createFromParcel(parcel: Parcel): RewardAdReq {
            return RewardAdReq(
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<RewardAdReq?> {
            return arrayOfNulls(size)
        }
    }
}
