/*
 * Holds one optional NodelInfo as an ObjectBox entity, read from and written to JSON by Gson under
 * the key specialRewardsInfo, and sends it between Android components as a Parcel. writeToParcel
 * writes the id, then a 0/1 presence marker, then the nested object's own fields. The CREATOR
 * reads them back in that same order, so the writer and the reader must change together.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import com.symero.spi.model.NodelInfo

import io.objectbox.annotation.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class SpecialRewardsModelFromHomeData(
    override var id: Long = 0,
    @Expose
    @SerializedName("specialRewardsInfo")
    val specialRewardsInfo: NodelInfo? = null, //Спецнаграды

    ) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // The int marker lets createFromParcel tell a null field from a written one: 0 means null,
        // and 1 means a NodelInfo follows.
        if(specialRewardsInfo == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            specialRewardsInfo.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialRewardsModelFromHomeData> = SpecialRewardsModelCreator()

        private class SpecialRewardsModelCreator : Parcelable.Creator<SpecialRewardsModelFromHomeData> {

            override fun createFromParcel(parcel: Parcel): SpecialRewardsModelFromHomeData {
                return SpecialRewardsModelFromHomeData(
                    id= parcel.readLong(),
                    specialRewardsInfo= if(parcel.readInt() == 0){
                        null
                    } else {
                        // The nested object's fields start right after the marker, so NodelInfo's
                        // creator reads from the current parcel position.
                        NodelInfo.CREATOR.createFromParcel(parcel)
                    },
                )
            }
            override fun newArray(size: Int): Array<SpecialRewardsModelFromHomeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
