/*
 * Pairs the shared game item data with wheel info as a roulette entry of the game item model. Its
 * identifiers come from constants, from the shared item's day string or from the clock, and its
 * sort rank is fixed at 11. In the parcel, the shared item comes first and the wheel info second,
 * and the parcel constructor reads them back in that order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

data class GameItemWheelModel(
    var absGameItem: AbsGameItem,
    var wheelInfo: WheelInfo
) : GameItemModel, Parcelable {

    override val abstractModelId: String get() {
        return "javaClass"
    }

    override val gameAddActiontTimestampFromHomeData: Long get() {
        return absGameItem.timestampFromHomeData
    }

    override val gameAddActiontTodayFromHomeData: String get() {
        return absGameItem.todayFromHomeData
    }

    override val gameAddActionName: String get() {
        // Read from the clock on every access, so reads made in different milliseconds return
        // different names. It is not a constructor property, so data class equality ignores it.
        return System.currentTimeMillis().toString()
    }

    override val gameAddActionType: String get() {
        return "roulette"
    }

    override val contentId: String get() {
        // Returns the same day string as the today property above, so the content id changes only
        // when the shared item's day does.
        return absGameItem.todayFromHomeData
    }

    override val sort: Int get() {
        return sortValue
    }

    override val sortValue: Int get() {
        return 11
    }

    constructor(parcel: Parcel) : this(
        AbsGameItem.CREATOR.createFromParcel(parcel),
        WheelInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        absGameItem.writeToParcel(parcel, flags)
        wheelInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameItemWheelModel> {
        override fun createFromParcel(parcel: Parcel): GameItemWheelModel {
            return GameItemWheelModel(parcel)
        }

        override fun newArray(size: Int): Array<GameItemWheelModel?> {
            return arrayOfNulls(size)
        }
    }
}
