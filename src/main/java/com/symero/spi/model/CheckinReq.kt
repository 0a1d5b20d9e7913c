/*
 * Request body for a check-in, sent by Gson as missCheckIn and today, and parcelled through its
 * own CREATOR. CREATOR reads the two fields in the order writeToParcel writes them.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckinReq(
    @Expose
    @SerializedName("missCheckIn")
    var missCheckIn: Boolean = false,
    @Expose
    @SerializedName("today")
    var today: String? = null
) : BaseReq() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // true is written as 1 and false as 0; any nonzero value reads back as true.
        out.writeInt(if (missCheckIn) 1 else 0)
        out.writeString(today)
    }

    companion object CREATOR : Parcelable.Creator<CheckinReq> {
        override fun createFromParcel(parcel: Parcel): CheckinReq {
            return CheckinReq(
                missCheckIn = parcel.readInt() != 0,
                today = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckinReq?> = arrayOfNulls(size)
    }
}
