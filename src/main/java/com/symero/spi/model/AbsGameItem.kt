/*
 * A parcelable pair of a timestamp and a day string, with no entity or Gson mapping. The reader
 * takes the long first and then the string, matching the write order. Its non-null assertion holds
 * for anything writeToParcel wrote, because the field is non-null.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

data class AbsGameItem(
    var timestampFromHomeData: Long,
    var todayFromHomeData: String,

): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timestampFromHomeData)
        out.writeString(todayFromHomeData)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbsGameItem> = object: Parcelable.Creator<AbsGameItem> {
            override fun createFromParcel(parcel: Parcel): AbsGameItem {
                return with(parcel) {
                    AbsGameItem(
                        readLong(),
                        parcel.readString()!!,
                    )
                }
            }

            override fun newArray(size: Int): Array<AbsGameItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
