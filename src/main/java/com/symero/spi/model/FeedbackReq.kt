/*
 * Feedback request holding a score and free text; Gson serializes only the two exposed fields,
 * named score and data, and Android parcelling writes and reads them through writeToParcel and
 * CREATOR.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Bean filled with data to feedback .
@Suppress("unused")
data class FeedbackReq(
    @Expose @SerializedName("score") var score: Int = 0,
    @Expose @SerializedName("data") var data: String = ""
) : BaseReq() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(score)
        out.writeString(data)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackReq> {
            override fun createFromParcel(parcel: Parcel): FeedbackReq {
                // Reads in write order, int then string; the !! throws if the string slot held
                // null.
                return FeedbackReq(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FeedbackReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
