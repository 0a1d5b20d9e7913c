/*
 * A request holding one optional type string, parcelled as that single string.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegralWallReq(
    @Expose  @SerializedName("type") var type: String? = null
) : BaseReq() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only type goes into the parcel here, so createFromParcel reads exactly one string back.
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<IntegralWallReq> {

        override fun createFromParcel(parcel: Parcel): IntegralWallReq {
            return IntegralWallReq(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<IntegralWallReq?> {
            return arrayOfNulls(size)
        }
    }

}
