/*
 * Describes a cash gift with id, amount and name plus an optional active redeem value, parcelled
 * in the fixed order id, amount, name, activeRedeemCash.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftCashInfo(
    @Expose @SerializedName("id")
    var id: Long = -1L,
    @Expose @SerializedName("amount")
    var amount: Long = 0L,
    @Expose @SerializedName("name")
    var name: String = "",
    @Expose @SerializedName("activeRedeemCash")
    var activeRedeemCash: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(amount)
        parcel.writeString(name)
        parcel.writeString(activeRedeemCash)
    }

    companion object CREATOR : Parcelable.Creator<GiftCashInfo> {
        override fun createFromParcel(parcel: Parcel): GiftCashInfo {
            // Arguments are evaluated left to right, so the reads happen in write order; name is
            // forced non-null while activeRedeemCash may come back null.
            return GiftCashInfo(parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<GiftCashInfo?> {
            return arrayOfNulls(size)
        }
    }

}
