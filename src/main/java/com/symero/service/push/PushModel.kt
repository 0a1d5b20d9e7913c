package com.symero.service.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2

/**
 * pushId defaults to 0. body defaults to "", while title, image and channelId default to null.
 */
data class PushModel(@a_2 var pushId: Long = 0,
        @a_2 var messageId: String,
        @a_2 var body: String? = "",
        @a_2 var title:String? = null,
        @a_2 var image: String? = null,
        @a_2 var channelId: String? = null) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. createFromParcel reads them back in the same order,
     * so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {

            writeLong(pushId)
            writeString(messageId)
            writeString(body)
            writeString(title)
            writeString(image)
            writeString(channelId)

        }
    }

    companion object CREATOR : Parcelable.Creator<PushModel> {

        override fun createFromParcel(parcel: Parcel): PushModel {
            // messageId is read with !!. writeToParcel always writes it from a non-null property.
            return PushModel(parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PushModel?> {
            return arrayOfNulls(size)
        }
    }

}
