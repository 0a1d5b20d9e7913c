/*
 * Config for one ad slot: where it sits, its size type, a frequency, an on switch, and the primary
 * and alternate ad sources, parsed by Gson and carried as a Parcelable. JSON that omits a field
 * leaves the defaults set here: position 3, type big, frequency 0 and switch off.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdTopConfigInfo() : Parcelable {

    @SerializedName("position")
    @Expose
    var position: Int = 3

    @SerializedName("remark")
    @Expose
    var remark: String = ""

    @SerializedName("type")
    @Expose
    var type: String = "big"

    @SerializedName("frequency")
    @Expose
    var frequency: Int = 0

    @SerializedName("switch_on")
    @Expose
    var switchOn: Boolean = false;

    @SerializedName("ads")
    @Expose
    var ads: List<AdItemConfigInfo>? = null

    @SerializedName("alternate_ads")
    @Expose
    var alternate_ads: List<AdItemConfigInfo>? = null

    /**
     * Only the exact lowercase string small counts; big (the default) and any other value are
     * treated as not small.
     */
    fun isSmallType() = type == "small"

    constructor(parcel: Parcel) : this() {
        // Field order here must match writeToParcel exactly. It starts with frequency and position
        // rather than following declaration order, and switchOn travels as one byte, 1 for true
        // and 0 for false.
        frequency = parcel.readInt()
        position = parcel.readInt()
        remark = parcel.readString() ?: ""
        switchOn = parcel.readByte() != 0.toByte()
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
