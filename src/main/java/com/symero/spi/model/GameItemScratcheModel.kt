package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout is the scratch model first, then the shared game item. The parcel constructor must
 * read them in that same order.
 */
data class GameItemScratcheModel(
    var scratcheModel: ScratcheModel,
    var absGameItem: AbsGameItem
) : GameItemModel, Parcelable {

    override fun getAbstractModelId(): String {
        return scratcheModel.getName()
    }

    override fun getGameAddActiontTimestampFromHomeData(): Long {
        return absGameItem.getTimestampFromHomeData()
    }

    override fun getGameAddActiontTodayFromHomeData(): String {
        return absGameItem.getTodayFromHomeData()
    }

    override fun getGameAddActionName(): String {
        return scratcheModel.getName()
    }

    override fun getGameAddActionType(): String {
        return "scratch"
    }

    override fun getContentId(): String {
        // Falls back to an empty string when there is no image URL, so the content id is never
        // null.
        return scratcheModel.getImageUrl() ?: ""
    }

    override fun getSort(): Int {
        return getSortValue()
    }

    /**
     * Fixed sort value of 10. The wheel uses 11 and lotto uses 3 or 12.
     */
    override fun getSortValue(): Int {
        return 10
    }

    constructor(parcel: Parcel) : this(
        ScratcheModel.CREATOR.createFromParcel(parcel),
        AbsGameItem.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        scratcheModel.writeToParcel(parcel, flags)
        absGameItem.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameItemScratcheModel> {
        override fun createFromParcel(parcel: Parcel): GameItemScratcheModel {
            return GameItemScratcheModel(parcel)
        }

        override fun newArray(size: Int): Array<GameItemScratcheModel?> {
            return arrayOfNulls(size)
        }
    }
}
