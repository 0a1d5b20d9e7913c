/*
 * Combines a scratch card with the shared game item data into one game item entry. The identifier,
 * name, content id and sort rank are all derived from those two parts. Parcel writing puts the
 * scratch card first and the shared item second, and the parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

data class GameItemScratcheModel(
    var scratcheModel: ScratcheModel,
    var absGameItem: AbsGameItem
) : GameItemModel, Parcelable {

    override val abstractModelId: String get() {
        return scratcheModel.name
    }

    override val gameAddActiontTimestampFromHomeData: Long get() {
        return absGameItem.timestampFromHomeData
    }

    override val gameAddActiontTodayFromHomeData: String get() {
        return absGameItem.todayFromHomeData
    }

    override val gameAddActionName: String get() {
        return scratcheModel.name
    }

    override val gameAddActionType: String get() {
        return "scratch"
    }

    override val contentId: String get() {
        // A scratch card without an image URL gives an empty content id rather than null.
        return scratcheModel.imageUrl ?: ""
    }

    override val sort: Int get() {
        return sortValue
    }

    /**
     * Fixed rank of 10; sort just forwards here, so the two properties always agree.
     */
    override val sortValue: Int get() {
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
