package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class DiversionItemModel(
    @a_2
    @c_2("title")
    var title: String? = null,
    @a_2
    @c_2("desc")
    var desc: String? = null,
    @a_2
    @c_2("iconUrl")
    var iconUrl: String? = null,
    @a_2
    @c_2("buttonName")
    var buttonName: String? = null,
    @a_2
    @c_2("appUrl")
    var appUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Five nullable strings go in this fixed order; null round-trips as null. A new field must be
     * added at the same position on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(desc)
        out.writeString(iconUrl)
        out.writeString(buttonName)
        out.writeString(appUrl)
    }

    companion object CREATOR : Parcelable.Creator<DiversionItemModel> {
        override fun createFromParcel(parcel: Parcel): DiversionItemModel {
            return DiversionItemModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiversionItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
