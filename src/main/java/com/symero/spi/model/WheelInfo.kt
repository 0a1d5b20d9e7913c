/*
 * Carries a wheel's cost, free-play counters, two lists of NodelInfo rules and a next-free time.
 * It is stored as an ObjectBox entity, named for JSON through Gson annotations and passed between
 * Android components as a Parcelable. createFromParcel consumes values in exactly the order
 * writeToParcel emits them, so any field that is added, removed or reordered must change in both.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.store.Identifiable
import io.objectbox.annotation.Entity

@Entity
data class WheelInfo(
        @Expose(serialize = false, deserialize = false) override var id: Long = 0,

        @Expose
        @SerializedName("cost") var cost: NodelInfo?,

        @Expose
        @SerializedName("freeTimes") var freeTimes: Int = 0,

        @Expose
        @SerializedName("freeTimesLeft") var freeTimesLeft: Int = 0,

        @Expose
        @SerializedName("rules") var rules: MutableList<NodelInfo>,

        @Expose
        @SerializedName("rules20") var rules20: MutableList<NodelInfo>,

        @Expose
        @SerializedName("nextFreeMillis") var nextFreeMillis: Long = 0) : Parcelable, Identifiable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)

        // 0 marks a missing cost, 1 a present one
        if (cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cost!!.writeToParcel(parcel, flags)
        }

        parcel.writeInt(freeTimes)
        parcel.writeInt(freeTimesLeft)

        // Each list is written as its size followed by its elements, so an empty list writes only
        // 0 and reads back as an empty list.
        parcel.writeInt(rules.size)
        rules.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(rules20.size)
        rules20.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeLong(nextFreeMillis)
    }

    companion object CREATOR : Parcelable.Creator<WheelInfo> {
        /**
         * Kotlin evaluates arguments left to right, so the reads follow the write order.
         * MutableList(n) calls the creator n times, so a size of 3 consumes three NodelInfo
         * records.
         */
        override fun createFromParcel(parcel: Parcel) = WheelInfo(
                parcel.readLong(),

                if (parcel.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(parcel),

                parcel.readInt(),
                parcel.readInt(),

                MutableList(parcel.readInt(), { NodelInfo.CREATOR.createFromParcel(parcel) }),

                MutableList(parcel.readInt(), { NodelInfo.CREATOR.createFromParcel(parcel) }),

                parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<WheelInfo>(size)
    }
}
