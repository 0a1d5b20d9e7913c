/*
 * Carries an image string, an id and a position as a Parcelable. @Keep stops shrinking tools from
 * removing or renaming the class. Fields are written and read in the order img, id, position.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ScratchModel(var img:String,var id:String,var position:Int): Parcelable {
    /**
     * The no-argument form gives empty strings and position -1.
     */
    constructor() : this("", "", -1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(id)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java code the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<ScratchModel> {
        override fun createFromParcel(parcel: Parcel): ScratchModel {
            return ScratchModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScratchModel?> {
            return arrayOfNulls(size)
        }
    }

}
