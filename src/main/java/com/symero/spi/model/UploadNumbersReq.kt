/*
 * Sends a list of integers under "numbers" plus a "day" string as a BaseReq, through Gson and
 * Parcel.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UploadNumbersReq(
        @Expose @SerializedName("numbers") var numbers: List<Int>,
        @Expose @SerializedName("day") var day: String
): BaseReq(), Parcelable {
    // The numbers are stored as their count followed by each value.
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                ArrayList<Int>(size).apply {
                    // Example: numbers [4, 7] are written as 2, 4, 7, then the day string; reading
                    // takes 2 as the count and then two ints.
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numbers.size)
        for (number in numbers) {
            parcel.writeInt(number)
        }
        // Day follows the numbers, so the reader must consume exactly the counted ints first; it
        // reads day with !!, so a null there throws NullPointerException.
        parcel.writeString(day)
    }

    companion object CREATOR : Parcelable.Creator<UploadNumbersReq> {
        override fun createFromParcel(parcel: Parcel): UploadNumbersReq {
            return UploadNumbersReq(parcel)
        }

        override fun newArray(size: Int): Array<UploadNumbersReq?> {
            return arrayOfNulls(size)
        }
    }
}
