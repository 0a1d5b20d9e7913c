/*
 * Carries five optional strings for a listed item: a title, a description, an icon link, a button
 * label and an app link. They are read from JSON through Gson and passed between components as a
 * Parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiversionItemModel(
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("desc")
    var desc: String? = null,
    @Expose
    @SerializedName("iconUrl")
    var iconUrl: String? = null,
    @Expose
    @SerializedName("buttonName")
    var buttonName: String? = null,
    @Expose
    @SerializedName("appUrl")
    var appUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings are written in constructor order, and null values round-trip as null through
        // writeString and readString.
        out.writeString(title)
        out.writeString(desc)
        out.writeString(iconUrl)
        out.writeString(buttonName)
        out.writeString(appUrl)
    }

    companion object CREATOR : Parcelable.Creator<DiversionItemModel> {
        override fun createFromParcel(parcel: Parcel): DiversionItemModel {
            // Reads the five strings in the order they were written, so reordering either side
            // shifts every field.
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
