/*
 * Holds a current diamond count, its maximum and an optional list of reward stages. The fields are
 * filled from JSON through Gson's exposed, serialized names, and the object is passed between
 * Android components as a Parcelable. writeToParcel writes the two counts and then the stage list,
 * and CREATOR.createFromParcel reads the same fields in the same order. Each stage is handed to
 * DiamondStageModel's own write and read, so both sides must change together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiamondMilesModel(
    @Expose
    @SerializedName("currentDiamond")
    var currentDiamond: Int = 0,
    @Expose
    @SerializedName("maxDiamond")
    var maxDiamond: Int = 0,
    @Expose
    @SerializedName("rewards")
    var rewards: List<DiamondStageModel>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(currentDiamond)
        out.writeInt(maxDiamond)
        // A presence flag precedes the list: 0 for null, 1 followed by size and items
        val rewards = rewards
        if (rewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewards.size)
            for (model in rewards) {
                model.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiamondMilesModel> {
        override fun createFromParcel(parcel: Parcel): DiamondMilesModel {
            val currentDiamond = parcel.readInt()
            val maxDiamond = parcel.readInt()
            val rewards: ArrayList<DiamondStageModel>?
            if (parcel.readInt() == 0) {
                rewards = null
            } else {
                val size = parcel.readInt()
                rewards = ArrayList(size)
                var index = 0
                // Reads exactly size stages in sequence. For example, a size of 3 consumes three
                // stage records, and a size of 0 yields an empty list rather than null.
                while (index != size) {
                    rewards.add(DiamondStageModel.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            return DiamondMilesModel(
                currentDiamond,
                maxDiamond,
                rewards
            )
        }

        override fun newArray(size: Int): Array<DiamondMilesModel?> {
            return arrayOfNulls(size)
        }

    }
}
