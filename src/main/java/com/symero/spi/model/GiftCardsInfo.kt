/*
 * Carries an optional active redeem value and an optional list of gift cards. The list is
 * parcelled by hand, and each element is handed to GiftCard's own write and create methods.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftCardsInfo(
    @Expose @SerializedName("activeRedeemGiftCard")
    var activeRedeemGiftCard: String? = null,
    @Expose @SerializedName("giftCardList")
    var giftCardList: List<GiftCard>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeRedeemGiftCard)
        val list = giftCardList
        // An int flag tells a null list (0) apart from a present one (1), so an empty list comes
        // back empty rather than null; e.g. two cards write 1, 2, then each card's seven fields.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for(i in list.indices) {
                list[i].writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftCardsInfo> {
        override fun createFromParcel(parcel: Parcel): GiftCardsInfo {
            val activeRedeemGiftCard = parcel.readString()
            val isNotNullList = parcel.readInt()
            val giftCards: List<GiftCard>? = if (isNotNullList == 0) {
                null
            } else {
                // Reads exactly listSize cards in the order written; each createFromParcel call
                // moves the parcel past one whole card.
                val listSize = parcel.readInt()
                val mList = mutableListOf<GiftCard>()
                for(i in 0 until listSize) {
                    mList.add(GiftCard.CREATOR.createFromParcel(parcel))
                }
                mList
            }
            return GiftCardsInfo(activeRedeemGiftCard, giftCards)
        }

        override fun newArray(size: Int): Array<GiftCardsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
