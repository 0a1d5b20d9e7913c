package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

/**
 * @description 绑定FB
 */
data class BindFacebookModel(
    @ConfigField
    @RemoteKey("reward")
    var reward: NodelInfo? = null,
    @ConfigField
    @RemoteKey("userBaseInfo")
    var userBaseInfo: LoginInfo? = null,

    @ConfigField
    @RemoteKey("showReward")
    var showReward: Boolean? = false,
    /**
     * title
     */
    @ConfigField
    @RemoteKey("title")
    var title: String? = null,
    /**
     * content
     */
    @ConfigField
    @RemoteKey("content")
    var content: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (reward == null) out.writeInt(0) else run {
            out.writeInt(1)
            reward?.writeToParcel(out, flags)
        }
        if (userBaseInfo == null) out.writeInt(0) else run {
            out.writeInt(1)
            userBaseInfo?.writeToParcel(out, flags)
        }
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
