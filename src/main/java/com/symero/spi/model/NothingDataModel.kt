/*
 * A single data-free object that can still be written to and read from a Parcel. Every read gives
 * back the same instance.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

object NothingDataModel : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; reading always yields the single instance.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }


    @JvmField
    val CREATOR: Parcelable.Creator<NothingDataModel> = object :Parcelable.Creator<NothingDataModel>{
        override fun createFromParcel(source: Parcel): NothingDataModel {
            // Reads the int written by writeToParcel so that later reads from the same Parcel stay
            // in position.
            source.readInt()
            return NothingDataModel
        }

        override fun newArray(size: Int): Array<NothingDataModel?> {
            return arrayOfNulls(size)
        }

    }
}
