/*
 * Holds a request's NodelInfo cost and a special flag, named for Gson and parceled in the same
 * order it is read back.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WheelPlayReq(
        @Expose @SerializedName("cost") var cost: NodelInfo,
        @Expose @SerializedName("special") var special: Boolean = false) : BaseReq() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cost.writeToParcel(parcel, flags)
        // The flag goes out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (special) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WheelPlayReq> {
        override fun createFromParcel(parcel: Parcel) = WheelPlayReq(
                NodelInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<WheelPlayReq>(size)
    }
}
