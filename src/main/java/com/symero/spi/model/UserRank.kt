/*
 * Holds one ranking entry read from JSON (avatar, name, token) plus display fields whose @Expose
 * turns off both serialize and deserialize, and moves it between Android components as a
 * Parcelable. The index field drives the display: canShowFlag gates getFlagDrawable's medal
 * choice, and getIndexStr turns the zero-based index into a one-based label.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import com.symero.SymeRoApplication

import games.money.free.scatcher.lucky.star.R

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserRank(
    @SerializedName("avatar") @Expose var avatar: String,
    @SerializedName("name") @Expose var name: String,
    @SerializedName("token") @Expose var token: Long,
    @Expose(serialize = false, deserialize = false) var index: Int = -1,
    @Expose(serialize = false, deserialize = false) var isItem: Boolean = false,
    @Expose(serialize = false, deserialize = false) var isFooter: Boolean = false
) : Parcelable {

    /**
     * True for 0, 1 and 2, but also for the default -1 or any negative index; getFlagDrawable
     * still returns null for those, since its when has no matching branch.
     */
    fun canShowFlag(): Boolean = index <= 2

    /**
     * Fetches the drawable through the application instance on every call; for example, index 1
     * gives the silver icon, and index 5 fails canShowFlag and gives null.
     */
    fun getFlagDrawable(): Drawable? {
        if (canShowFlag()) {
            when (index) {
                0 -> return SymeRoApplication.instance.getDrawable(R.drawable.icon_rankings_gold)
                1 -> return SymeRoApplication.instance.getDrawable(R.drawable.icon_rankings_silver)
                2 -> return SymeRoApplication.instance.getDrawable(R.drawable.icon_rankings_copper)
            }
        }
        return null
    }

    fun getIndexStr(): String {
        // Shows a one-based position: index 0 becomes "1", and the default -1 becomes "0".
        return "${index + 1}"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, with booleans as 1 or 0 ints; createFromParcel must
     * read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeLong(token)
        dest.writeInt(index)
        dest.writeInt(if (isItem) 1 else 0)
        dest.writeInt(if (isFooter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRank> =
            object : Parcelable.Creator<UserRank> {
                override fun createFromParcel(source: Parcel) =
                    UserRank(
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<UserRank>(size)
            }
    }
}
