package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
class AdDetailPageConnfig() : Parcelable {

    @c_2("share_bottom")
    @a_2
    var share_bottom: List<AdTopConfigInfo>? = null


    @c_2("related_list")
    @a_2
    var related_list: List<AdTopConfigInfo>? = null

    @c_2("comment_top")
    @a_2
    var comment_top: List<AdTopConfigInfo>? = null

    /**
     * The lists must be read in the same order they are written: share_bottom, related_list,
     * comment_top.
     */
    constructor(parcel: Parcel) : this() {
        // A list written as null reads back as null. The cast does not check element types.
        share_bottom = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
        related_list = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
        comment_top = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(share_bottom)
        parcel.writeList(related_list)
        parcel.writeList(comment_top)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdDetailPageConnfig> {
        override fun createFromParcel(parcel: Parcel): AdDetailPageConnfig {
            return AdDetailPageConnfig(parcel)
        }

        override fun newArray(size: Int): Array<AdDetailPageConnfig?> {
            return arrayOfNulls(size)
        }
    }
}
