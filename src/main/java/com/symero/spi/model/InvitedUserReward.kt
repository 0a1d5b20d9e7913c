package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import io.objectbox.annotation.Entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Entity
data class InvitedUserReward(
    @a_2(serialize = false, deserialize = false) override var id: Long = 0,

    @a_2 @c_2("income") var income: NodelInfo? = null,

    @a_2 @c_2("userBaseInfo") var userBaseInfo: LoginInfo? = null
) : Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is the long id, then income and userBaseInfo. Each of those is an int flag (0 for
     * null, 1 for present) followed by the object's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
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

        /**
         * Must read in the same order writeToParcel wrote. A nonzero flag means a nested object
         * follows the flag.
         */
        override fun createFromParcel(parcel: Parcel): InvitedUserReward {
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
