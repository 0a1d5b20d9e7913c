/*
 * A request body holding a Facebook access token and a source string, serialized by Gson and
 * parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BindFacebookReq(
    @Expose
    @SerializedName("facebookAccessToken")
    var facebookAccessToken: String? = null,
    /**
     * 产出路径
     */
    @Expose
    @SerializedName("source")
    var source: String? = null
) : BaseReq(), Parcelable {
    /**
     * Writes only these two nullable strings, in the order createFromParcel reads them back. Any
     * reordering here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(facebookAccessToken)
        out.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<BindFacebookReq> {
        override fun createFromParcel(parcel: Parcel): BindFacebookReq {
            return BindFacebookReq(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BindFacebookReq?> {
            return arrayOfNulls(size)
        }
    }
}
