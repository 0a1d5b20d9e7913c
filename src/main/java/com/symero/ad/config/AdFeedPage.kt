/*
 * Feed-page ad config: one list of slot configs under feed_list, parsed by Gson and carried as a
 * Parcelable.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdFeedPage() : Parcelable {

    @SerializedName("feed_list")
    @Expose
    var feed_list: List<AdTopConfigInfo>? = null

    constructor(parcel: Parcel) : this() {
        // The single list is read back with AdTopConfigInfo's class loader; a list written as null
        // comes back null.
        feed_list =
            parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? List<AdTopConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(feed_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdFeedPage> {
        override fun createFromParcel(parcel: Parcel): AdFeedPage {
            return AdFeedPage(parcel)
        }

        override fun newArray(size: Int): Array<AdFeedPage?> {
            return arrayOfNulls(size)
        }
    }
}
