/*
 * Stores two optional nested objects, income and userBaseInfo, as an ObjectBox entity that Gson
 * maps and that can be parcelled. The id is the ObjectBox key and is excluded from Gson in both
 * directions. It still goes into the parcel first, ahead of the two flagged nested objects.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import io.objectbox.annotation.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class InvitedUserReward(
    @Expose(serialize = false, deserialize = false) override var id: Long = 0,

    @Expose @SerializedName("income") var income: NodelInfo? = null,

    @Expose @SerializedName("userBaseInfo") var userBaseInfo: LoginInfo? = null
) : Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Because id travels in the parcel, a parcelled copy keeps its stored id, while a
        // Gson-parsed object keeps the default 0.
        out.writeLong(id)
        if(income == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            income!!.writeToParcel(out, flags)
        }
        if(userBaseInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            userBaseInfo!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InvitedUserReward> {

        override fun createFromParcel(parcel: Parcel): InvitedUserReward {
            // Arguments are read in write order: long id, then flag and income, then flag and
            // userBaseInfo; a flag of 0 yields null without touching further data.
            return InvitedUserReward(
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                   null
                } else {
                    NodelInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LoginInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<InvitedUserReward?> {
            return arrayOfNulls(size)
        }
    }
}
