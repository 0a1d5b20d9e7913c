/*
 * Describes one reward stage: cost and income records, a diamond count, doubled and received
 * flags, a name, a timestamp and two more strings. It is read from JSON through Gson and carried
 * across Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, starting with the two NodelInfo records, which write and read themselves
 * inline. getDrawable picks a chest image from an index and an open or closed state.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiamondStageModel(
    @Expose
    @SerializedName("cost")
    var cost: NodelInfo,
    @Expose
    @SerializedName("income")
    var income: NodelInfo,
    @Expose
    @SerializedName("diamond")
    var diamond: Int = 0,
    @Expose
    @SerializedName("doubled")
    var doubled: Boolean = false,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("received")
    var received: Boolean = false,
    @Expose
    @SerializedName("timestamp")
    var timestamp: Long = 0L,
    @Expose
    @SerializedName("today")
    var today: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Cost and income are written by NodelInfo itself with no presence flag, since both
        // properties are non-null.
        cost.writeToParcel(out, flags)
        income.writeToParcel(out, flags)
        out.writeInt(diamond)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        out.writeInt(if (doubled) 1 else 0)
        out.writeString(name)
        out.writeInt(if (received) 1 else 0)
        out.writeLong(timestamp)
        out.writeString(today)
        out.writeString(type)
    }

    /**
     * The result depends only on the arguments, not on this stage's fields. idx 1 gives the green
     * chest, 2 the blue one, and any other value, such as 0 or 3, the red one. isClose chooses the
     * closed image over the open one, and the !! throws if the platform returns null.
     */
    fun getDrawable(idx: Int, isClose: Boolean): Drawable =
        when (idx) {
            1 -> {
                if (isClose) {
                    SymeRoApplication.getContext().getDrawable(R.drawable.img_congrats_chest_green_closed)!!
                } else {
                    SymeRoApplication.getContext().getDrawable(R.drawable.img_congrats_chest_green_open)!!
                }
            }

            2 -> {
                if (isClose) {
                    SymeRoApplication.getContext().getDrawable(R.drawable.img_congrats_chest_blue_closed)!!
                } else {
                    SymeRoApplication.getContext().getDrawable(R.drawable.img_congrats_chest_blue_open)!!
                }
            }

            else -> {
                if (isClose) {
                    SymeRoApplication.getContext().getDrawable(R.drawable.img_congrats_chest_red_closed)!!
                } else {
                    SymeRoApplication.getContext().getDrawable(R.drawable.img_congrats_chest_red_open)!!
                }
            }
        }

    companion object CREATOR : Parcelable.Creator<DiamondStageModel> {
        override fun createFromParcel(parcel: Parcel): DiamondStageModel {
            return DiamondStageModel(
                NodelInfo.CREATOR.createFromParcel(parcel),
                NodelInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiamondStageModel?> {
            return arrayOfNulls(size)
        }
    }
}
