/*
 * Holds one image resource file name, which Gson maps from the "imageResFileName" JSON key and
 * which is parcelled as a single string. The write and read sides must stay symmetric: one string
 * written, one string read back.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScratchItem(
    @field:SerializedName("imageResFileName")
    @field:Expose
    var imageResFileName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScratchItem> = object : Parcelable.Creator<ScratchItem> {
            override fun createFromParcel(source: Parcel): ScratchItem {
                // The !! throws if the parcel yields null where the file name was written.
                return ScratchItem(source.readString()!!)
            }

            override fun newArray(size: Int): Array<ScratchItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageResFileName)
    }

}
