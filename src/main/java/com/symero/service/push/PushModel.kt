/*
 * Parcelable holder for a push message's id, text, title, image and channel. It is built from a
 * remote notification and handed to the notifier. Its parcel layout is one Long followed by five
 * strings.
 */
package com.symero.service.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class PushModel(@Expose var pushId: Long = 0,
        @Expose var messageId: String,
        @Expose var body: String? = "",
        @Expose var title:String? = null,
        @Expose var image: String? = null,
        @Expose var channelId: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor order used in createFromParcel, or values shift
     * into the wrong properties.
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
            // messageId is read with !!. This holds because the property is non-null and is always
            // written, while the other four strings may come back null.
            return PushModel(parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PushModel?> {
            return arrayOfNulls(size)
        }
    }

}
