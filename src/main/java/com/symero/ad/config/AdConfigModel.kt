/*
 * Top-level ad placement config, read from JSON by Gson and passed between components as a
 * Parcelable. It holds a remark and the feed, detail-page and video-play sections.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdConfigModel() : Parcelable {

    @SerializedName("remark")
    @Expose
    var remark: String? = null

    @SerializedName("feed_page")
    @Expose
    var feed_page: AdFeedPage? = null

    @SerializedName("detail_page")
    @Expose
    var detail_page: AdDetailPageConnfig? = null

    @SerializedName("video_play")
    @Expose
    var video_play: AdVideoPlayConfig? = null

    /**
     * Fields are read in the exact order writeToParcel writes them, so changing one side alone
     * shifts every later field. Each nested object is read with its own class loader, and a null
     * section comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        remark = parcel.readString()
        feed_page = parcel.readParcelable(AdFeedPage::class.java.classLoader)
        detail_page = parcel.readParcelable(AdDetailPageConnfig::class.java.classLoader)
        video_play = parcel.readParcelable(AdVideoPlayConfig::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remark)
        parcel.writeParcelable(feed_page, flags)
        parcel.writeParcelable(detail_page, flags)
        parcel.writeParcelable(video_play, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdConfigModel> {
        override fun createFromParcel(parcel: Parcel): AdConfigModel {
            return AdConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<AdConfigModel?> {
            return arrayOfNulls(size)
        }
    }


}
