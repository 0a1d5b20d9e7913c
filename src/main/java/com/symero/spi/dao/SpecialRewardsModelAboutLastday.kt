/*
 * ObjectBox entity pairing a NodelInfo with a day string, also mapped by Gson through its
 * SerializedName keys. It can be written to and rebuilt from an Android Parcel, with the nested
 * NodelInfo written inline.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.spi.model.NodelInfo
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.store.Identifiable

@Entity
data class SpecialRewardsModelAboutLastday(@Id override var id: Long = 0L,
                                           @Expose @SerializedName("specialRewardsInfo") val specialRewardsInfo: NodelInfo,
                                           @Expose @SerializedName("day") val day: String): Parcelable, Identifiable {
    /**
     * Reads in the order writeToParcel writes: the id as a long, then the NodelInfo fields, then
     * day.
     */
    companion object CREATOR : Parcelable.Creator<SpecialRewardsModelAboutLastday> {
        override fun createFromParcel(parcel: Parcel): SpecialRewardsModelAboutLastday {
            return SpecialRewardsModelAboutLastday(
                parcel.readLong(),
                NodelInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SpecialRewardsModelAboutLastday?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id goes first so the ObjectBox id survives a parcel round trip.
        parcel.writeLong(id)
        // Written inline rather than with writeParcelable, so no class name is stored and reading
        // must call NodelInfo.CREATOR directly.
        specialRewardsInfo.writeToParcel(parcel, flags)
        parcel.writeString(day)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
