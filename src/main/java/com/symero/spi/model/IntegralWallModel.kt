/*
 * Holds an integral-wall response for Gson and passes it between Android components as a
 * Parcelable. writeToParcel and createFromParcel must mirror each other: two nullable nested
 * objects, each behind a presence flag, then four strings in fixed order. Changing one side
 * without the other shifts every later read.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegralWallModel(
    @Expose @SerializedName("integralReward") var integralReward: NodelInfo? = null,

    @Expose @SerializedName("userBaseInfo") var userBaseInfo: LoginInfo? = null,

    @Expose @SerializedName("today") var today: String? = null,

    @Expose @SerializedName("name") var name: String? = null,

    @Expose @SerializedName("type") var type: String? = null,

    @Expose @SerializedName("message") var message: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing 0 alone marks null, while 1 comes before the nested object's own fields, so the
        // reader knows whether to parse one.
        if(integralReward == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            integralReward!!.writeToParcel(out, flags)
        }
        if(userBaseInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            userBaseInfo!!.writeToParcel(out, flags)
        }
        // writeString accepts null, so these strings need no flag; their order must match the
        // constructor argument order below.
        out.writeString(today)
        out.writeString(name)
        out.writeString(type)
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<IntegralWallModel> {

        override fun createFromParcel(parcel: Parcel): IntegralWallModel {
            // Kotlin evaluates arguments left to right, so the reads happen in exactly the order
            // writeToParcel wrote them.
            return IntegralWallModel(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    NodelInfo.CREATOR.createFromParcel(parcel)
                },
                 if (parcel.readInt() == 0) {
                     null
                 } else {
                     LoginInfo.CREATOR.createFromParcel(parcel)
                 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<IntegralWallModel?> {
            return arrayOfNulls(size)
        }
    }
}
