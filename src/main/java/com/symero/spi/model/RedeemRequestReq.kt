package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class RedeemRequestReq(
    @a_2
    @c_2("targetType")
    var targetType: String,
    @a_2
    @c_2("targetName")
    var targetName: String,
    @a_2
    @c_2("targetId")
    var targetId: Long,
    @a_2
    @c_2("userEmail")
    var userEmail: String,
    @a_2
    @c_2("userLocation")
    var userLocation: String,
    @a_2
    @c_2("userPaypal")
    var userPaypal: String? = null,
    @a_2
    @c_2("commonParam")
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
         * The four required strings are read with !!, so a null in any of them throws. userPaypal
         * is the only one read as nullable.
         */
        override fun createFromParcel(parcel: Parcel): RedeemRequestReq {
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
