/*
 * A redeem request body: the target's type, name and id, the user's email, location and optional
 * PayPal value, plus a CommonParam. Gson sends every field under its SerializedName. In the Parcel
 * the fields come in constructor order, with CommonParam written last.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemRequestReq(
    @Expose
    @SerializedName("targetType")
    var targetType: String,
    @Expose
    @SerializedName("targetName")
    var targetName: String,
    @Expose
    @SerializedName("targetId")
    var targetId: Long,
    @Expose
    @SerializedName("userEmail")
    var userEmail: String,
    @Expose
    @SerializedName("userLocation")
    var userLocation: String,
    @Expose
    @SerializedName("userPaypal")
    var userPaypal: String? = null,
    @Expose
    @SerializedName("commonParam")
    var commonParam: CommonParam = CommonParam()

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetType)
        parcel.writeString(targetName)
        parcel.writeLong(targetId)
        parcel.writeString(userEmail)
        parcel.writeString(userLocation)
        parcel.writeString(userPaypal)
        // CommonParam is written inline with no header of its own. It must be read back with
        // its parcelable creator at this same position, after userPaypal.
        commonParam.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemRequestReq> {
        /**
         * The order of reads mirrors writeToParcel. If either method is reordered, every later
         * field shifts.
         */
        override fun createFromParcel(parcel: Parcel): RedeemRequestReq {
            // The first five strings use !! because their properties are non-null. userPaypal is
            // read as nullable. parcelableCreator looks up CommonParam's creator, which then reads
            // CommonParam's fields inline from the current position.
            return RedeemRequestReq(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcelableCreator<CommonParam>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RedeemRequestReq?> {
            return arrayOfNulls(size)
        }
    }
}
