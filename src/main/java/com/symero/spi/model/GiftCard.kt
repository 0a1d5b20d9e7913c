/*
 * Holds one gift card record whose JSON keys come from the SerializedName annotations, and passes
 * it between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same seven-field order (string, long, string, int, string, long, int) because a parcel carries
 * no field names. GiftCardsInfo relies on this order when it nests cards in its own parcel.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftCard(
    @Expose @SerializedName("description")
    var description: String = "",
    @Expose @SerializedName("id")
    var id: Long = -1L,
    @Expose @SerializedName("imageId")
    var imageId: String = "",
    @Expose @SerializedName("leftCount")
    var leftCount: Int = 0,
    @Expose @SerializedName("name")
    var name: String = "",
    @Expose @SerializedName("priceToken")
    var priceToken: Long = 0L,
    @Expose @SerializedName("worth")
    var worth: Int = 0
) : Parcelable {
    /**
     * Text form for display, e.g. priceToken 1500 gives "1500".
     */
    val priceTokenStr: String
        get() = priceToken.toString()

    val worthStr: String
        get() = worth.toString()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeLong(id)
        parcel.writeString(imageId)
        parcel.writeInt(leftCount)
        parcel.writeString(name)
        parcel.writeLong(priceToken)
        parcel.writeInt(worth)
    }

    companion object CREATOR : Parcelable.Creator<GiftCard> {
        override fun createFromParcel(parcel: Parcel): GiftCard {
            // Arguments are positional in constructor order, matching the write order above; each
            // !! holds because every string field is non-null and so is never written as null.
            return GiftCard(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GiftCard?> {
            return arrayOfNulls(size)
        }
    }

}
