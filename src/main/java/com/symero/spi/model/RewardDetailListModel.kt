/*
 * Bundles a day string with a nullable list of RewardDetailModel records for Gson and Parcel.
 * writeToParcel lays out today, a presence flag, a count, then each record in its own layout.
 * createFromParcel reads the same fields in the same order, so the two methods must change
 * together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardDetailListModel(
    @SerializedName("today")
    @Expose
    var today: String? = null,
    @SerializedName("detailList")
    @Expose
    var detailList: List<RewardDetailModel>? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(today)
        val detailList = this.detailList
        // A leading 0/1 flag marks whether the list is present
        if (detailList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count tells the reader how many records follow; for two records the parcel holds
            // 1, 2, then both records back to back.
            out.writeInt(detailList.size)
            for (it in detailList) {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardDetailListModel> {
        override fun createFromParcel(parcel: Parcel): RewardDetailListModel {
            return RewardDetailListModel(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // An empty list writes 1 then 0, so it comes back as an empty list, not as
                    // null.
                    val size = parcel.readInt()
                    ArrayList<RewardDetailModel>(size).also { list ->
                        repeat(size) {
                            list.add(RewardDetailModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<RewardDetailListModel?> {
            return arrayOfNulls(size)
        }
    }
}
