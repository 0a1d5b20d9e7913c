/*
 * Holds two optional lists of AdTopConfigInfo, one for video pause and one for video stop, which
 * Gson fills from the JSON keys named in the annotations. The object can also travel through a
 * Parcel. writeToParcel writes the pause list and then the stop list, and the Parcel constructor
 * reads them back in that same order, so both sides must change together.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// 广告播放事件 类
@Keep
class AdVideoPlayConfig() : Parcelable {

    @SerializedName("video_play_pause")
    @Expose
    var video_play_pause: List<AdTopConfigInfo>? = null

    @SerializedName("video_play_stop")
    @Expose
    var video_play_stop: List<AdTopConfigInfo>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(video_play_pause)
        dest.writeList(video_play_stop)
    }

    constructor(parcel: Parcel) : this() {
        // A list written as null comes back null from readArrayList, so the type check fails and
        // the field keeps its null default.
        parcel.readArrayList(AdTopConfigInfo::class.java.classLoader).also {
            if (it is MutableList<*>) {
                video_play_pause = it as List<AdTopConfigInfo>
            }
        }
        parcel.readArrayList(AdTopConfigInfo::class.java.classLoader).also {
            if (it is MutableList<*>) {
                video_play_stop = it as List<AdTopConfigInfo>
            }
        }
    }

    /**
     * A companion object named CREATOR is what Android's Parcelable machinery looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<AdVideoPlayConfig> {
        override fun createFromParcel(source: Parcel): AdVideoPlayConfig {
            return AdVideoPlayConfig(source)
        }

        override fun newArray(size: Int): Array<AdVideoPlayConfig?> {
            return arrayOfNulls(size)
        }
    }
}
