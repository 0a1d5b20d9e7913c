/*
 * Request body for the install referrer upload. Gson writes its fields under camelCase names and,
 * when reading, also accepts the utm_ snake_case keys. The class also implements Parcelable by
 * hand through writeToParcel and the CREATOR companion. The two sides must stay in step, because
 * the eight strings are written and read back in one fixed order.
 */
package com.symero.service.broadcast

import android.os.Parcel
import android.os.Parcelable
import com.symero.spi.model.BaseReq
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrackInstallReferrerReq(

        @Expose
        @SerializedName("deviceId") var deviceId: String,

        @Expose
        @SerializedName(value = "utmSource", alternate = ["utm_source"])
        private var utmSource: String? = null,

        @Expose
        @SerializedName(value = "utmMedium", alternate = ["utm_medium"])
        private var utmMedium: String? = null,

        @Expose
        @SerializedName(value = "utmCampaign", alternate = ["utm_campaign"])
        private var utmCampaign: String? = null,

        @Expose
        @SerializedName(value = "utmTerm", alternate = ["utm_term"])
        private var utmTerm: String? = null,

        @Expose
        @SerializedName(value = "utmContent", alternate = ["utm_content"])
        private var utmContent: String? = null,

        @Expose
        @SerializedName("referrer")
        private var referrer: String? = null,

        @Expose
        @SerializedName("installSource")
        private var installSource: String? = null

) : BaseReq() {

    /**
     * The strings are written in constructor order. A new field must be added here and in
     * createFromParcel at the same position, or every later value lands in the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.deviceId)
        dest.writeString(this.utmSource)
        dest.writeString(this.utmMedium)
        dest.writeString(this.utmCampaign)
        dest.writeString(this.utmTerm)
        dest.writeString(this.utmContent)
        dest.writeString(this.referrer)
        dest.writeString(this.installSource)
    }

    companion object CREATOR : Parcelable.Creator<TrackInstallReferrerReq> {
        override fun createFromParcel(parcel: Parcel): TrackInstallReferrerReq {
            // deviceId is read with !!, so a parcel whose first string is null throws a
            // NullPointerException; the other seven values may be null.
            return TrackInstallReferrerReq(parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        /**
         * The Parcelable framework uses this to build typed arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<TrackInstallReferrerReq?> {
            return arrayOfNulls(size)
        }
    }

}
