/*
 * Feed list entry pairing an AbsGameItem with a BindFacebookCard; the card's name supplies both
 * the model id and the action name, while time and day come from the game item. The two parts are
 * written to the parcel back to back with no type marker, so CREATOR reads the game item first and
 * the card second.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Facebook item .
 */
@Suppress("unused")
data class GameItemFacebookModel(var absGameItem: AbsGameItem, var bindFacebookCard: BindFacebookCard) : GameItemModel, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        absGameItem.writeToParcel(out, flags)
        bindFacebookCard.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val abstractModelId: String
        get() = bindFacebookCard.name

    /**
     * Derived from the game item's day string, as in the ad model.
     */
    override val contentId: String
        get() = absGameItem.todayFromHomeData

    override val sort: Int
        get() = sortValue

    /**
     * Same fixed sort value, 10, as the ad item.
     */
    override val sortValue: Int
        get() = 10

    override val gameAddActiontTimestampFromHomeData: Long
        get() = absGameItem.timestampFromHomeData

    override val gameAddActiontTodayFromHomeData: String
        get() = absGameItem.todayFromHomeData

    override val gameAddActionName: String
        get() = bindFacebookCard.name

    override val gameAddActionType: String
        get() = "facebook"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItemFacebookModel> {
            override fun createFromParcel(parcel: Parcel): GameItemFacebookModel {
                return GameItemFacebookModel(
                    AbsGameItem.CREATOR.createFromParcel(parcel),
                    BindFacebookCard.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GameItemFacebookModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
