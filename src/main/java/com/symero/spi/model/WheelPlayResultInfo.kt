/*
 * Carries a play outcome: an index, a doubled flag, a NodelInfo measure and an optional list of
 * ExtraReward, named for JSON by Gson and parceled by hand. createFromParcel reads the same
 * sequence that writeToParcel writes.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WheelPlayResultInfo(
        @Expose @SerializedName("resultIndex") var resultIndex: Int,
        @Expose @SerializedName("resultDouble") var resultDouble: Boolean,
        @Expose @SerializedName("resultMeasure") var resultMeasure: NodelInfo,
        @Expose @SerializedName("addRewards") var addRewards: MutableList<ExtraReward>? = null) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultIndex)
        parcel.writeInt(if (resultDouble) 1 else 0)
        resultMeasure.writeToParcel(parcel, flags)
        // 0 marks a missing reward list, 1 a present one followed by its size
        if (addRewards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, so after parceling it stays distinct from null.
            parcel.writeInt(addRewards!!.size)
            addRewards!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<WheelPlayResultInfo> {
        /**
         * The presence flag decides whether a further int is read as a size. With flag 1 and size
         * 2, two ExtraReward records are consumed, while flag 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel) = WheelPlayResultInfo(
                parcel.readInt(),
                parcel.readInt() != 0,
                NodelInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else MutableList(parcel.readInt(), { ExtraReward.CREATOR.createFromParcel(parcel) } ))
        override fun newArray(size: Int) = arrayOfNulls<WheelPlayResultInfo>(size)
    }
}
