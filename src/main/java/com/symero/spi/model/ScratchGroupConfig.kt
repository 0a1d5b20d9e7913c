/*
 * Names a scratch group by id and three image resource file names. Gson maps these to matching
 * JSON keys, and a Parcel carries them as four strings in declaration order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScratchGroupConfig(
    @SerializedName("groupId")
    @Expose
    var groupId: String,
    @SerializedName("coverImageResFileName")
    @Expose
    var coverImageResFileName: String,
    @SerializedName("backgrounndImageResFileName")
    @Expose
    var backgrounndImageResFileName: String,
    @SerializedName("targetImageResFileName")
    @Expose
    var targetImageResFileName: String,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeString(coverImageResFileName)
        out.writeString(backgrounndImageResFileName)
        out.writeString(targetImageResFileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScratchGroupConfig> {
        override fun createFromParcel(parcel: Parcel): ScratchGroupConfig {
            return ScratchGroupConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScratchGroupConfig?> {
            return arrayOfNulls(size)
        }
    }
}
