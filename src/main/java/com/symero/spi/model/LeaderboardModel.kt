/*
 * Carries a leaderboard response: selfRank, selfToken, two date strings, an optional list of
 * UserRank entries and a message. It is Gson-mapped and Parcelable. The parcel layout is int,
 * long, two strings, the flagged list, then the message. createFromParcel must read in that same
 * order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeaderboardModel(
    @Expose @SerializedName("selfRank") var selfRank: Int,

    @Expose @SerializedName("selfToken") var selfToken: Long,

    @Expose @SerializedName("today") var today: String? = null,

    @Expose @SerializedName("todayFormat") var todayFormat: String? = null,

    @Expose @SerializedName("userRankList") var userRankList: List<UserRank>? = null,

    @Expose @SerializedName("message") var message: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(selfRank)
        out.writeLong(selfToken)
        out.writeString(today)
        out.writeString(todayFormat)
        // The list is written as 0 for null, or 1 then its size then each element, so an empty
        // list (1, 0) stays distinct from null.
        if(userRankList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(userRankList!!.size)
            userRankList!!.forEach( {x:UserRank -> x.writeToParcel(out, flags)} )
        }
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardModel> {

        override fun createFromParcel(parcel: Parcel): LeaderboardModel {
            return LeaderboardModel(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val list = arrayListOf<UserRank>();
                    val count = parcel.readInt();
                    // 0..<count runs no times when count is 0; with count 3 it reads three
                    // UserRank records in their written order.
                    for (index in 0..<count) {
                        list.add(UserRank.CREATOR.createFromParcel(parcel))
                    }
                    list;
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeaderboardModel?> {
            return arrayOfNulls(size)
        }
    }
}
