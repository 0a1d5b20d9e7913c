/*
 * Models a lotto entry from the shared game item, three display flags, a how-to-play list, a day
 * string and lotto info. The flags drive both the content id and the sort rank, so toggling them
 * changes how the entry is identified and ordered. Fields are parceled in declaration order, with
 * booleans written as ints and the list preceded by its size. The parcel constructor must read
 * them in exactly that order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GameItemlottoModel(
    var absGameItem: AbsGameItem,
    var isShowTop: Boolean = true,
    var isRevealNow: Boolean = false,
    var isWaitReveal: Boolean = false,
    var howPlayList: List<NodelInfo>,
    var todayFromHomeData: String,
    var lottoInfo: LottoBaseInfo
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
        return "lotto"
    }

    override val gameAddActionType: String get() {
        return "lotto"
    }

    override val contentId: String get() {
        // Joins the three flags as text; for example pinned, not revealing and waiting gives
        // "truefalsetrue".
        return "$isShowTop$isRevealNow$isWaitReveal"
    }

    override val sort: Int get() {
        return sortValue
    }

    // Pinned lotto items sort ahead of the other games
    override val sortValue: Int get() {
        // A pinned entry gets rank 3, ahead of scratch (10) and wheel (11); an unpinned one gets
        // 12 and falls after both.
        return if (isShowTop) {
            3
        } else {
            12
        }
    }

    /**
     * Each boolean is read back as true for any nonzero int. The list count is read before that
     * many entries are read. The day string is read with !!, so a null in that slot throws here.
     */
    constructor(parcel: Parcel) : this(
        AbsGameItem.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<NodelInfo>().apply{
            repeat(parcel.readInt()){
                this.add(NodelInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcelableCreator<LottoBaseInfo>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        absGameItem.writeToParcel(parcel, flags)
        parcel.writeInt(if (isShowTop) 1 else 0)
        parcel.writeInt(if (isRevealNow) 1 else 0)
        parcel.writeInt(if (isWaitReveal) 1 else 0)
        // This size becomes the repeat count in the parcel constructor, so it must come before the
        // elements.
        parcel.writeInt(howPlayList.size)
        for (i in this.howPlayList.indices) {
            howPlayList.get(i).writeToParcel(parcel, flags)
        }
        parcel.writeString(todayFromHomeData)
        lottoInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameItemlottoModel> {
        override fun createFromParcel(parcel: Parcel): GameItemlottoModel {
            return GameItemlottoModel(parcel)
        }

        override fun newArray(size: Int): Array<GameItemlottoModel?> {
            return arrayOfNulls(size)
        }
    }
}
