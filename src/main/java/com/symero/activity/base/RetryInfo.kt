/*
 * Parcelable holder for a result code, message and optional Bundle, defaulting to -1 and nulls.
 */
package com.symero.activity.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class RetryInfo(
    var code: Int = -1,
    var msg: String? = null,
    var data: Bundle? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(msg)
        out.writeBundle(data)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetryInfo> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<RetryInfo> {
            override fun createFromParcel(parcel: Parcel): RetryInfo {
                // Reads the fields in the same order writeToParcel writes them (int, string,
                // bundle); changing one side without the other misreads the parcel.
                return RetryInfo(parcel.readInt(), parcel.readString(), parcel.readBundle())
            }

            override fun newArray(size: Int): Array<RetryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
