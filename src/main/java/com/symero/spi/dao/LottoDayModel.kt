/*
 * Holds the next reveal day, its formatted form and its timestamp. Gson maps these by their
 * SerializedName keys, and the class can also be written to and rebuilt from an Android Parcel by
 * hand.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LottoDayModel(@Expose @SerializedName("nextRevealDay") val nextRevealDay: String,
                         @Expose @SerializedName("nextRevealFormatDay")val nextRevealFormatDay: String,
                         @Expose @SerializedName("nextRevealTimestamp") val nextRevealTimestamp: Long): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, two strings then one long;
     * reordering either side corrupts every value.
     */
    companion object CREATOR : Parcelable.Creator<LottoDayModel> {
        override fun createFromParcel(parcel: Parcel): LottoDayModel {
            return LottoDayModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LottoDayModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextRevealDay)
        parcel.writeString(nextRevealFormatDay)
        parcel.writeLong(nextRevealTimestamp)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
