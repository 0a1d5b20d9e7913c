/*
 * Footer spacer entry with the highest shown sort value, 100, wrapping an AbsGameItem only to
 * expose its home-data timestamp and day; its ids, name and action type are constants. Only the
 * wrapped item is parcelled, so CREATOR rebuilds the model from that alone.
 */
package com.symero.spi.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Footer item .
 */
@Suppress("unused")
data class GameItemFooterSpaceModel(var absGameItem: AbsGameItem) : GameItemModel, Parcelable {
    /**
     * The literal text javaClass, not the class name, so header, footer and more-scratches items
     * all report this same id.
     */
    override val abstractModelId: String
        get() = "javaClass"

    override val contentId: String
        get() = "javaClass"

    override val sort: Int
        get() = sortValue

    override val sortValue: Int
        get() = 100

    override val gameAddActiontTimestampFromHomeData: Long
        get() = absGameItem.timestampFromHomeData

    override val gameAddActiontTodayFromHomeData: String
        get() = absGameItem.todayFromHomeData

    override val gameAddActionName: String
        get() = ""

    override val gameAddActionType: String
        /**
         * Silences lint's constant check on this getter.
         */
        @SuppressLint("WrongConstant")
        get() = ""

    override fun writeToParcel(out: Parcel, flags: Int) {
        absGameItem.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItemFooterSpaceModel> {
            override fun createFromParcel(parcel: Parcel): GameItemFooterSpaceModel {
                return GameItemFooterSpaceModel(AbsGameItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GameItemFooterSpaceModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
