package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
class AdTopConfigInfo() : Parcelable {

    @c_2("position")
    @a_2
    var position: Int = 3

    @c_2("remark")
    @a_2
    var remark: String = ""

    @c_2("type")
    @a_2
    var type: String = "big"

    @c_2("frequency")
    @a_2
    var frequency: Int = 0

    @c_2("switch_on")
    @a_2
    var switchOn: Boolean = false;

    @c_2("ads")
    @a_2
    var ads: List<AdItemConfigInfo>? = null

    @c_2("alternate_ads")
    @a_2
    var alternate_ads: List<AdItemConfigInfo>? = null

    /**
     * Every type except exactly "small", including the default "big", counts as not small.
     */
    fun isSmallType() = type == "small"

    /**
     * The read order must match writeToParcel: frequency, position, remark, switchOn, type, ads,
     * alternate_ads.
     */
    constructor(parcel: Parcel) : this() {
        frequency = parcel.readInt()
        position = parcel.readInt()
        remark = parcel.readString() ?: ""
        // The Boolean travels as a byte. Any nonzero byte reads as true.
        switchOn = parcel.readByte() != 0.toByte()
        // A null type falls back to "big", the same as the field's default.
        type = parcel.readString() ?: "big"
        ads = parcel.readArrayList(AdItemConfigInfo::class.java.classLoader) as? List<AdItemConfigInfo>
        alternate_ads = parcel.readArrayList(AdItemConfigInfo::class.java.classLoader) as? List<AdItemConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(frequency)
        parcel.writeInt(position)
        parcel.writeString(remark)
        parcel.writeByte(if (switchOn) 1 else 0)
        parcel.writeString(type)
        parcel.writeList(ads)
        parcel.writeList(alternate_ads)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdTopConfigInfo> {
        override fun createFromParcel(parcel: Parcel): AdTopConfigInfo {
            return AdTopConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdTopConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
