package com.symero.service.broadcast

import android.os.Parcel
import android.os.Parcelable
import com.symero.spi.model.BaseReq
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body for reporting install referrer data. Only deviceId is non-null.
 */
data class TrackInstallReferrerReq(

        @a_2
        @c_2("deviceId") var deviceId: String,

        @a_2
        @c_2(value = "utmSource", alternate = ["utm_source"])
        private var utmSource: String? = null,

        @a_2
        @c_2(value = "utmMedium", alternate = ["utm_medium"])
        private var utmMedium: String? = null,

        @a_2
        @c_2(value = "utmCampaign", alternate = ["utm_campaign"])
        private var utmCampaign: String? = null,

        @a_2
        @c_2(value = "utmTerm", alternate = ["utm_term"])
        private var utmTerm: String? = null,

        @a_2
        @c_2(value = "utmContent", alternate = ["utm_content"])
        private var utmContent: String? = null,

        @a_2
        @c_2("referrer")
        private var referrer: String? = null,

        @a_2
        @c_2("installSource")
        private var installSource: String? = null

) : BaseReq() {

    /**
     * The write order must match the read order in createFromParcel exactly. Adding or reordering
     * a field means changing both places.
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

    /**
     * Android finds the parcel factory through the static field named CREATOR, so this companion
     * object must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<TrackInstallReferrerReq> {
        override fun createFromParcel(parcel: Parcel): TrackInstallReferrerReq {
            // deviceId is read with !!, so a parcel holding a null deviceId throws here.
            return TrackInstallReferrerReq(parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<TrackInstallReferrerReq?> {
            return arrayOfNulls(size)
        }
    }

}
