/*
 * Holds one card with an image, position, name, optional prize and display texts. Gson fills it,
 * ObjectBox stores it as an entity, and it can be passed in a Parcel. writeToParcel and
 * createFromParcel must agree on one field order: id, imageUrl, position, name, prize, title,
 * content.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.store.Identifiable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
    * @description 绑定FB
 */
@Entity
data class BindFacebookCard(
    @Id
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0L,
    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @Expose
    @SerializedName("position")
    var position: Int = 0,
    @Expose
    @SerializedName("name")
    var name: String = "",

    /**
     * 奖励
     */
    @Expose
    @SerializedName("prize")
    var prize: NodelInfo? = null,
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
) : Parcelable, Identifiable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written as well, so a copy rebuilt from the parcel keeps its ObjectBox id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(imageUrl)
        out.writeInt(position)
        out.writeString(name)
        // prize is preceded by a presence int. A 0 means null and nothing more follows; a 1 means
        // NodelInfo writes its own fields next.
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
                    // Any non-zero flag is taken as present and hands the parcel to
                    // NodelInfo.createFromParcel at the current position.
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
