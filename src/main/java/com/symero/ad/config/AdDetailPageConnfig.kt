/*
 * Detail-page ad slots: one list of slot configs each for the share bottom, the related list and
 * the comment top, parsed by Gson and carried as a Parcelable.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdDetailPageConnfig() : Parcelable {

    @SerializedName("share_bottom")
    @Expose
    var share_bottom: List<AdTopConfigInfo>? = null


    @SerializedName("related_list")
    @Expose
    var related_list: List<AdTopConfigInfo>? = null

    @SerializedName("comment_top")
    @Expose
    var comment_top: List<AdTopConfigInfo>? = null

    constructor(parcel: Parcel) : this() {
        // Lists are read in the order writeToParcel writes them. A list written as null reads back
        // as null, and items are rebuilt through AdTopConfigInfo's class loader.
        share_bottom = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
        related_list = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
        comment_top = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeList tags each element with its type, which is why reading back needs the element
        // class loader.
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
