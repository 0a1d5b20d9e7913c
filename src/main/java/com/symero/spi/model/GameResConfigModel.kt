/*
 * Holds the scratch group configurations read from the JSON field "scratchGroupConfigs" and
 * carries them through a Parcel. The list is written as a count followed by each config. The
 * parcel constructor rebuilds a new mutable list by reading that many configs back.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GameResConfigModel(
    @field:SerializedName("scratchGroupConfigs")
    @field:Expose
    var scratchGroupConfigs: List<ScratchGroupConfig>
) : Parcelable {

    /**
     * An empty list round-trips as a single zero count. The rebuilt list is a new mutable list,
     * not the list that was written.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<ScratchGroupConfig>().apply{
            repeat(parcel.readInt()){
                this.add(ScratchGroupConfig.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count has to come first because the reader uses it as the number of configs to read.
        parcel.writeInt(scratchGroupConfigs.size)
        scratchGroupConfigs.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameResConfigModel> {
        override fun createFromParcel(parcel: Parcel): GameResConfigModel {
            return GameResConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<GameResConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
