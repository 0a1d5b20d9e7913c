/*
 * Keeps a list of raw Gson JsonObjects under the key abdata as an ObjectBox entity and passes it
 * through a Parcel. JsonObject is not Parcelable, so writeToParcel writes a presence marker, a
 * count, and then each object as JSON text. The CREATOR reads the count and parses each string
 * back with ApiClient.gson.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import io.objectbox.annotation.Entity

import api.ApiClient
import com.google.gson.JsonObject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class AbParamInfo(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0,
    @SerializedName("abdata")
    @Expose
    var abdata: List<JsonObject>? = null,
): Parcelable, Identifiable {


    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        if (abdata == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The count tells the reader how many strings to parse. An empty list writes marker 1
            // and count 0, and it reads back as an empty list, not null.
            out.writeInt(abdata!!.size)
            // Each JSON object is written as its JSON text and parsed back on read.
            abdata!!.forEach {
                out.writeString(it.toString())
            }
        }
    }
    /**
     * Because the companion object is named CREATOR, the class gets a static CREATOR field, which
     * Android's Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<AbParamInfo> {
        override fun createFromParcel(parcel: Parcel): AbParamInfo {
            return with(parcel) {
                AbParamInfo(
                    id = readLong(),
                    abdata = if (readInt() == 0) null else {
                        val size = readInt()
                        List(size) { ApiClient.gson.fromJson(readString(), JsonObject::class.java) }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<AbParamInfo?> {
            return arrayOfNulls(size)
        }
    }
}
