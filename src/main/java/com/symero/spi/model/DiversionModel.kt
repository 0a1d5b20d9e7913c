/*
 * Holds one diversion entry: a type code, a display code, an icon URL, a raw JSON string, an app
 * URL and an optional list of DiversionItemModel items, mapped to and from JSON by Gson through
 * the SerializedName keys. For Parcelable, writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order to rebuild the object.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiversionModel(
    @Expose
    @SerializedName("type")
    var type: Int = 0,
    @Expose
    @SerializedName("dispalyType")
    var dispalyType: Int = 0,
    @Expose
    @SerializedName("iconUrl")
    var iconUrl: String? = null,
    @Expose
    @SerializedName("jsonData")
    var jsonData: String? = null,
    @Expose
    @SerializedName("appUrl")
    var appUrl: String? = null,
    @Expose
    @SerializedName("data")
    var data: List<DiversionItemModel>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or every field after a
     * mismatch would be misread. Each item writes itself through its own writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(dispalyType)
        out.writeString(iconUrl)
        out.writeString(jsonData)
        out.writeString(appUrl)
        val items = data
        // A leading 0/1 marks whether the list is present
        if (items == null) {
            out.writeInt(0)
        } else {
            // After the flag come the count and then each item inline, so two items give 1, 2,
            // item, item.
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        const val TYPE_SINGLE = 1
        const val TYPE_MULTIPLE = 2
        const val DISPLAY_TYPE_STATIC = 1
        const val DISPLAY_TYPE_DYNAMIC = 2

        @JvmField
        val CREATOR: Parcelable.Creator<DiversionModel> =
            object : Parcelable.Creator<DiversionModel> {
                // 实现从源中创建类。
                override fun createFromParcel(parcel: Parcel): DiversionModel {
                    val type = parcel.readInt()
                    val dispalyType = parcel.readInt()
                    val iconUrl = parcel.readString()
                    val jsonData = parcel.readString()
                    val appUrl = parcel.readString()
                    // A flag of 0 means the list was null, so the count is not read. A list
                    // written as 1, 0 comes back as an empty list, not null.
                    if (parcel.readInt() == 0) {
                        return DiversionModel(type, dispalyType, iconUrl, jsonData, appUrl, null)
                    }
                    val size = parcel.readInt()
                    val list = ArrayList<DiversionItemModel>(size)
                    for (i in 0 until size) {
                        // Items are read one after another from the current parcel position. This
                        // depends on DiversionItemModel's reader taking exactly the bytes its
                        // writeToParcel wrote.
                        list.add(DiversionItemModel.CREATOR.createFromParcel(parcel))
                    }

                    return DiversionModel(type, dispalyType, iconUrl, jsonData, appUrl, list)
                }

                // 创建一个用于创建您的{@link Parcelable}类新实例的大小数组。
                override fun newArray(size: Int): Array<DiversionModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
