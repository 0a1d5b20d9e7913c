/*
 * Keeps a day string, the time left, a timestamp, optional lotto and wheel info, and seven display
 * flags as an ObjectBox entity that Gson fills from JSON and that travels as a Parcel.
 * writeToParcel writes the long and string fields first, then each nested object behind a 0/1
 * presence marker, then each flag as an int. TodayModelCreator reads in exactly that order. A new
 * field must go in at the same position in both the writer and the reader, or every later value is
 * read from the wrong slot.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import com.symero.spi.model.WheelInfo

import io.objectbox.annotation.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose with both directions off keeps Gson from reading or writing the id. The JSON keys
 * lottoBaseInfo and rouletteInfo map to the differently named fields lottoDayInfo and wheelInfo.
 */
@Entity
class TodayModel(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0,
    @SerializedName("today")
    @Expose
    var today: String = "",
    @SerializedName("todayLeftTime")
    @Expose
    var todayLeftTime: Long = 0,
    @SerializedName("timestamp")
    @Expose
    var timestamp: Long = 0,
    @SerializedName("lottoBaseInfo")
    @Expose
    var lottoDayInfo: LottoDayModel? = null,
    @SerializedName("rouletteInfo")
    @Expose
    var wheelInfo: WheelInfo? = null,
    @SerializedName("showFiveStars")
    @Expose
    var showFiveStars: Boolean = false,
    @SerializedName("showCardPlaque")
    @Expose
    var showCardPlaque: Boolean = false,
    @SerializedName("showTablePlaque")
    @Expose
    var showTablePlaque: Boolean = false,

    @SerializedName("showTopBannerPlaque")
    @Expose
    var showTopBannerPlaque: Boolean = false,
    @SerializedName("showBottomBannerPlaque")
    @Expose
    var showBottomBannerPlaque: Boolean = false,
    @SerializedName("showPromo")
    @Expose
    var showPromo: Boolean = false,
    @SerializedName("showAdFeedPlaque")
    @Expose
    var showAdFeedPlaque: Boolean = false
): Parcelable, Identifiable {

    // The cursor and the screens read the flags as isShowX.
    val isShowFiveStars get() = showFiveStars
    val isShowCardPlaque get() = showCardPlaque
    val isShowTablePlaque get() = showTablePlaque
    val isShowTopBannerPlaque get() = showTopBannerPlaque
    val isShowBottomBannerPlaque get() = showBottomBannerPlaque
    val isShowPromo get() = showPromo
    val isShowAdFeedPlaque get() = showAdFeedPlaque

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(today)
            writeLong(todayLeftTime)
            writeLong(timestamp)
            // A marker of 0 stands for null. Otherwise 1 is written, followed by the nested
            // model's own fields, and the reader checks the same int before it calls
            // LottoDayModel's creator.
            if(lottoDayInfo == null) writeInt(0)
            else{
                writeInt(1)
                lottoDayInfo!!.writeToParcel(out, flags)
            }
            if(wheelInfo == null) writeInt(0)
            else{
                writeInt(1)
                wheelInfo!!.writeToParcel(out, flags)
            }
            // Each flag goes out as 1 for true or 0 for false, and the reader treats any nonzero
            // int as true. The seven flags must keep this order on both sides.
            writeInt(if(showFiveStars) 1 else 0)
            writeInt(if (showCardPlaque) 1 else 0)
            writeInt(if (showTablePlaque) 1 else 0)
            writeInt(if (showTopBannerPlaque) 1 else 0)
            writeInt(if (showBottomBannerPlaque) 1 else 0)
            writeInt(if (showPromo) 1 else 0)
            writeInt(if (showAdFeedPlaque) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayModel> = TodayModelCreator()

        private class TodayModelCreator : Parcelable.Creator<TodayModel>{
            override fun createFromParcel(parcel: Parcel): TodayModel {
                return with(parcel){
                    // Kotlin evaluates named arguments in the order they are written, so these
                    // reads consume the parcel in writeToParcel's order. Moving an argument shifts
                    // every value after it. The non-null assertion on today holds for parcels made
                    // by writeToParcel, because that field is never null.
                    TodayModel(
                        id = readLong(),
                        today = readString()!!,
                        todayLeftTime = readLong(),
                        timestamp = readLong(),
                        lottoDayInfo = if(readInt() == 0) null else LottoDayModel.CREATOR.createFromParcel(parcel),
                        wheelInfo = if(readInt() == 0) null else WheelInfo.CREATOR.createFromParcel(parcel),
                        showFiveStars = readInt() != 0 ,
                        showCardPlaque = readInt() != 0,
                        showTablePlaque = readInt() != 0,
                        showTopBannerPlaque  = readInt() != 0,
                        showBottomBannerPlaque = readInt() != 0,
                        showPromo = readInt() != 0,
                        showAdFeedPlaque = readInt() != 0
                    )
                }
            }

            // Parcel uses this to size arrays of TodayModel when it reads typed arrays; the slots
            // start as null.
            override fun newArray(size: Int): Array<TodayModel?> {
                return arrayOfNulls(size)
            }

        }

    }


}
