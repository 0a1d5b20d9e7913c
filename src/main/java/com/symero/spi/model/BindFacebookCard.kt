package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.store.Identifiable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

/**
    * @description 绑定FB
 */
@Entity
data class BindFacebookCard(
    @Id
    @ConfigField(serialize = false, deserialize = false)
    override var id: Long = 0L,
    @ConfigField
    @RemoteKey("imageUrl")
    var imageUrl: String? = null,
    @ConfigField
    @RemoteKey("position")
    var position: Int = 0,
    @ConfigField
    @RemoteKey("name")
    var name: String = "",

    /**
     * 奖励
     */
    @ConfigField
    @RemoteKey("prize")
    var prize: NodelInfo? = null,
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
) : Parcelable, Identifiable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(imageUrl)
        out.writeInt(position)
        out.writeString(name)
        if (prize == null) out.writeInt(0) else run {
            out.writeInt(1)
            prize?.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<BindFacebookCard> {
        override fun createFromParcel(parcel: Parcel): BindFacebookCard {
            return BindFacebookCard(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it == 0) null else NodelInfo.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BindFacebookCard?> {
            return arrayOfNulls(size)
        }
    }
}
