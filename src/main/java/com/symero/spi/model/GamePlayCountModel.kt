/*
 * Stores the play count for one day as an ObjectBox entity. Gson maps it to the fields "day" and
 * "count", and because only those two carry Expose, id is left out when Expose filtering is on. It
 * is parceled as id, day and count.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import io.objectbox.annotation.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class GamePlayCountModel(
    override var id: Long = 0L,
    @field:SerializedName("day")
    @field:Expose
    var day: String,
    @field:SerializedName("count")
    @field:Expose
    var count: Int
) : Parcelable, Identifiable {
    /**
     * Reads id, day and count in the order writeToParcel writes them. A null day throws on !!.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(day)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamePlayCountModel> {
        override fun createFromParcel(parcel: Parcel): GamePlayCountModel {
            return GamePlayCountModel(parcel)
        }

        override fun newArray(size: Int): Array<GamePlayCountModel?> {
            return arrayOfNulls(size)
        }
    }
}
