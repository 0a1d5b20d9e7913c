/*
 * Sends one UpdateGameValueInfo under the JSON key "action" as a BaseReq. Its parcel form is
 * exactly that info's parcel form, so reading delegates straight to UpdateGameValueInfo.CREATOR.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateGameValueReq(
        @Expose @SerializedName("action") var action: UpdateGameValueInfo
): BaseReq(), Parcelable {
    constructor(parcel: Parcel) : this(
            UpdateGameValueInfo.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Nothing is written before or after the action, which matches the constructor, since it reads
     * only the action.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        action.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<UpdateGameValueReq> {
        override fun createFromParcel(parcel: Parcel): UpdateGameValueReq {
            return UpdateGameValueReq(parcel)
        }

        override fun newArray(size: Int): Array<UpdateGameValueReq?> {
            return arrayOfNulls(size)
        }
    }
}
