/*
 * Feed list entry for an ad slot that wraps an AbsGameItem with a position, exposing the wrapped
 * item's home-data timestamp and day through the GameItemModel and GameAddAction properties.
 * Parcelling writes pos followed by the nested item inline, and CREATOR must read them back in
 * that same order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Ad Feed item .
 */
@Suppress("unused")
data class GameItemAdFeedModel(
    val pos: Int,
    var absGameItem: AbsGameItem
) : GameItemModel, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pos)
        absGameItem.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val abstractModelId: String
        get() = ""

    /**
     * Keyed by day only, so two ad items from the same day share a content id.
     */
    override val contentId: String
        get() = absGameItem.todayFromHomeData

    override val sort: Int
        get() = sortValue

    /**
     * Fixed at 10, equal to the Facebook item.
     */
    override val sortValue: Int
        get() = 10

    override val gameAddActiontTimestampFromHomeData: Long
        get() = absGameItem.timestampFromHomeData

    override val gameAddActiontTodayFromHomeData: String
        get() = absGameItem.todayFromHomeData

    override val gameAddActionName: String
        get() = ""

    override val gameAddActionType: String
        get() = "adFeed"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItemAdFeedModel> {
            override fun createFromParcel(parcel: Parcel): GameItemAdFeedModel {
                return GameItemAdFeedModel(parcel.readInt(), AbsGameItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GameItemAdFeedModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
