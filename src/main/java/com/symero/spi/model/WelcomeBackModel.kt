/*
 * An ObjectBox entity holding a single string, showWelcomeLastDay, with an id that overrides
 * Identifiable's and is kept out of JSON by its @Expose flags. As a Parcelable, it passes both
 * fields between components in a fixed order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import io.objectbox.annotation.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class WelcomeBackModel(
    @Expose(serialize = false, deserialize = false) override var id: Long = 0L,
    @SerializedName("showWelcomeLastDay") @Expose var showWelcomeLastDay: String
) : Parcelable, Identifiable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written first, then the string, and createFromParcel reads them in that order;
        // its !! throws if the string comes back null.
        dest.writeLong(id)
        dest.writeString(showWelcomeLastDay)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeBackModel> =
            object : Parcelable.Creator<WelcomeBackModel> {
                override fun createFromParcel(source: Parcel) =
                    WelcomeBackModel(source.readLong(), source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<WelcomeBackModel>(size)
            }
    }

}
