/*
 * Carries an optional reward, user info, a show-reward switch and two display texts, filled by
 * Gson and movable through a Parcel. Each nullable non-string field is written behind a presence
 * int. createFromParcel must read the fields in exactly the order they were written, or every
 * later read shifts.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @description 绑定FB
 */
data class BindFacebookModel(
    @Expose
    @SerializedName("reward")
    var reward: NodelInfo? = null,
    @Expose
    @SerializedName("userBaseInfo")
    var userBaseInfo: LoginInfo? = null,

    @Expose
    @SerializedName("showReward")
    var showReward: Boolean? = false,
    /**
     * title
     */
    @Expose
    @SerializedName("title")
    var title: String? = null,
    /**
     * content
     */
    @Expose
    @SerializedName("content")
    var content: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means null; flag 1 means NodelInfo writes its fields right after it.
        if (reward == null) out.writeInt(0) else run {
            out.writeInt(1)
            reward?.writeToParcel(out, flags)
        }
        if (userBaseInfo == null) out.writeInt(0) else run {
            out.writeInt(1)
            userBaseInfo?.writeToParcel(out, flags)
        }
        // When present, showReward takes two ints: flag 1, then 1 or 0 for the value. For false
        // the parcel gets 1, 0; for null it gets a single 0.
        if (showReward == null) out.writeInt(0) else run {
            out.writeInt(1)
            showReward?.let {
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeString(title)
        out.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<BindFacebookModel> {
        override fun createFromParcel(parcel: Parcel): BindFacebookModel {
            return BindFacebookModel(
                parcel.readInt().let {
                    if (it == 0) null else NodelInfo.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else LoginInfo.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    // Flag 1 followed by 0 reads back as false. Flag 0 skips the second read and
                    // yields null, which keeps title and content aligned.
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BindFacebookModel?> {
            return arrayOfNulls(size)
        }
    }
}
