/*
 * Entry for a more-scratches row, sorted at 1 among the shown values (header -100, ad and Facebook
 * 10, footer 100), wrapping an AbsGameItem for its home-data timestamp and day. Ids, name and
 * action type are constants, and only the wrapped item crosses the parcel.
 */
package com.symero.spi.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * More item .
 */
@Suppress("unused")
data class GameItemMoreScratchesModel(var absGameItem: AbsGameItem) : GameItemModel, Parcelable {

    /**
     * Same literal javaClass id as the header and footer models.
     */
    override val abstractModelId: String
        get() = "javaClass"

    override val contentId: String
        get() = "javaClass"

    override val sort: Int
        get() = sortValue

    override val sortValue: Int
        get() = 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        absGameItem.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val gameAddActiontTimestampFromHomeData: Long
        get() = absGameItem.timestampFromHomeData

    override val gameAddActiontTodayFromHomeData: String
        get() = absGameItem.todayFromHomeData

    override val gameAddActionName: String
        get() = ""

    override val gameAddActionType: String
        @SuppressLint("WrongConstant")
        get() = ""

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItemMoreScratchesModel> {
            override fun createFromParcel(parcel: Parcel): GameItemMoreScratchesModel {
                // Reads exactly what writeToParcel wrote: one inline AbsGameItem.
                return GameItemMoreScratchesModel(AbsGameItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GameItemMoreScratchesModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
