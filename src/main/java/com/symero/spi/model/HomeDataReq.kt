/*
 * Request body holding an optional list of numbers and an optional day, with its own writeToParcel
 * and CREATOR that must read fields in the order they were written.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HomeDataReq(
    @Expose @SerializedName("numbers")
    var numbers: List<Int>? = null,
    @Expose @SerializedName("day")
    var day: String? = null
) : BaseReq() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = numbers
        // Flag 0 means a null list, and 1 means a size and that many ints follow; e.g. [3, 7]
        // writes 1, 2, 3, 7, then day.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for(e in list) {
                parcel.writeInt(e)
            }
        }
        parcel.writeString(day)
    }

    companion object CREATOR : Parcelable.Creator<HomeDataReq> {
        override fun createFromParcel(parcel: Parcel): HomeDataReq {
            val data = parcel.readInt()
            val nums: MutableList<Int>? = if (data == 0) {
                null
            } else {
                val listSize = parcel.readInt()
                val mList = mutableListOf<Int>()
                for(i in 0 until listSize) {
                    mList.add(parcel.readInt())
                }
                mList
            }
            // day is read last because it was written after the list; reading it earlier would
            // take a list value instead.
            return HomeDataReq(nums, parcel.readString())
        }

        override fun newArray(size: Int): Array<HomeDataReq?> {
            return arrayOfNulls(size)
        }
    }

}
