/*
 * Carries the details of one special reward. It is mapped to JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: type, name, income, doubled, timestamp, today, title, content. Changing that order or
 * adding a field means updating both methods together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpecialRewardModel(
    @Expose
    @SerializedName("type")
    var type: String = "",

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("income")
    var income: NodelInfo? = null,

    @Expose
    @SerializedName("doubled")
    var doubled: Boolean = false,

    @Expose
    @SerializedName("timestamp")
    var timestamp: Long = 0L,

    @Expose
    @SerializedName("today")
    var today: String = "",

    @Expose
    @SerializedName("title")
    var title: String = "",

    @Expose
    @SerializedName("content")
    var content: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only income is nullable, so it alone gets a presence flag: 0 when absent, or 1 followed by
     * its own parcel data. doubled is stored as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
        if (income == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            income!!.writeToParcel(out, flags)
        }
        out.writeInt(if (doubled) 1 else 0)
        out.writeLong(timestamp)
        out.writeString(today)
        out.writeString(title)
        out.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialRewardModel> =
            object : Parcelable.Creator<SpecialRewardModel> {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in the
                // order they were written. The String casts hold because every String field is
                // non-null and writeToParcel always writes it as a string.
                override fun createFromParcel(`in`: Parcel): SpecialRewardModel {
                    return SpecialRewardModel(
                        `in`.readString() as String,
                        `in`.readString() as String,
                        if (`in`.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(`in`),
                        `in`.readInt() != 0,
                        `in`.readLong(),
                        `in`.readString() as String,
                        `in`.readString() as String,
                        `in`.readString() as String
                    )
                }

                override fun newArray(size: Int): Array<SpecialRewardModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
