/*
 * Wraps a single flag telling whether more scratches are available, parcelled as an int because
 * the boolean goes through writeInt.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HasMoreScratchesRes(
    @Expose @SerializedName("hasMore")
    var hasMore: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0; reading treats any non-zero int as true.
        parcel.writeInt(if (hasMore) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HasMoreScratchesRes> {
        override fun createFromParcel(parcel: Parcel): HasMoreScratchesRes {
            return HasMoreScratchesRes(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HasMoreScratchesRes?> {
            return arrayOfNulls(size)
        }
    }

}
