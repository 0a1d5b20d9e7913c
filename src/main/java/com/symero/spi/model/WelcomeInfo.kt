/*
 * Holds a user name with lotto and scratcher play counts, passed between components as a
 * Parcelable. showLottoInfo and showScratchInfo are true only when their count is above zero, so a
 * count of 0 or a negative count gives false.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

data class WelcomeInfo(
    var userName: String,
    var lottoPlayCount: Int,
    var scratchersPlayCount: Int
) : Parcelable {

    fun showLottoInfo(): Boolean {
        return lottoPlayCount > 0
    }

    fun showScratchInfo(): Boolean {
        return scratchersPlayCount > 0
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the name, then the two counts, and createFromParcel reads them in the same order, so
     * swapping the two ints here would swap the counts on the other side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeInt(lottoPlayCount)
        dest.writeInt(scratchersPlayCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeInfo> =
            object : Parcelable.Creator<WelcomeInfo> {
                override fun createFromParcel(source: Parcel) =
                    WelcomeInfo(source.readString()!!, source.readInt(), source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<WelcomeInfo>(size)
            }
    }

}
