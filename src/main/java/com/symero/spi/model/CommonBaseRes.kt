/*
 * Generic response wrapper read from JSON: content holds the typed payload, resultCode the status
 * and msg the message. isOk reports success only when resultCode is 200.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CommonBaseRes<T : Parcelable> : Parcelable {
    @Expose
    @SerializedName("content")
    var content: T? = null

    @Expose
    @SerializedName("resultCode")
    var resultCode: Int = -1

    @Expose
    @SerializedName("msg")
    var msg: String = ""


    fun isOk(): Boolean {
        return resultCode == 200
    }

    /**
     * JvmName renames the getter to ok(), because the default JVM name isOk() would clash with the
     * function above.
     */
    val isOk: Boolean @JvmName("ok") get() = isOk()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; content, resultCode and msg are not kept.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CommonBaseRes<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): CommonBaseRes<Parcelable> {
            // This reads the marker and returns defaults, so resultCode is -1 and isOk is false.
            parcel.readInt()
            return CommonBaseRes()
        }

        override fun newArray(size: Int): Array<CommonBaseRes<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }

}
