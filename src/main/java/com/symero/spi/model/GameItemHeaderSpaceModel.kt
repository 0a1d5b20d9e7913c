/*
 * Header spacer entry with the lowest shown sort value, -100, wrapping an AbsGameItem only to
 * expose its home-data timestamp and day; ids, name and action type are constants. Parcelling
 * writes just the wrapped item, which CREATOR reads back to rebuild the model.
 */
package com.symero.spi.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Header item .
 */
@Suppress("unused")
data class GameItemHeaderSpaceModel(var absGameItem: AbsGameItem) : GameItemModel, Parcelable {

    override val abstractModelId: String
        get() = "javaClass"

    /**
     * Literal javaClass text shared with the footer and more-scratches models, so contentId alone
     * does not tell these three apart.
     */
    override val contentId: String
        get() = "javaClass"

    override val sort: Int
        get() = sortValue

    override val sortValue: Int
        get() = -100

    /**
     * No header-specific state exists to write.
     */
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
        val CREATOR = object : Parcelable.Creator<GameItemHeaderSpaceModel> {
            override fun createFromParcel(parcel: Parcel): GameItemHeaderSpaceModel {
                return GameItemHeaderSpaceModel(AbsGameItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GameItemHeaderSpaceModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
