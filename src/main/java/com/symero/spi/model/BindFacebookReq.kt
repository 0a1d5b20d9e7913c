package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

data class BindFacebookReq(
    @ConfigField
    @RemoteKey("facebookAccessToken")
    var facebookAccessToken: String? = null,
    /**
     * 产出路径
     */
    @ConfigField
    @RemoteKey("source")
    var source: String? = null
) : BaseReq(), Parcelable {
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
