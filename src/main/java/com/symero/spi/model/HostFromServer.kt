/*
 * Pairs a server host string with a creation time string, parcelling both in field order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HostFromServer(
    @Expose @SerializedName("create_time")
    var create_time: String = "",
    @Expose @SerializedName("server_host")
    var server_host: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeString(server_host)
    }

    companion object CREATOR : Parcelable.Creator<HostFromServer> {
        override fun createFromParcel(parcel: Parcel): HostFromServer {
            // Both !! calls hold because the non-null fields are never written as null; reading
            // host first would swap the two values.
            return HostFromServer(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HostFromServer?> {
            return arrayOfNulls(size)
        }
    }

}
