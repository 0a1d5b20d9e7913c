/*
 * Records one check-in day as an ObjectBox entity that Gson fills from checkInDay. It can also
 * travel in a Parcel, with the id written before the day string.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.store.Identifiable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The zero default id lets ObjectBox assign one when the entity is first stored. Both Expose flags
 * are false, so Gson neither reads nor writes id.
 */
@Entity
data class CheckInAlreadyModel(
    @Id
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0,
    @SerializedName("checkInDay")
    @Expose
    var checkInDay: String
) : Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(checkInDay)
    }

    companion object CREATOR : Parcelable.Creator<CheckInAlreadyModel> {
        override fun createFromParcel(parcel: Parcel): CheckInAlreadyModel {
            // checkInDay is non-null, so a null string read here throws NullPointerException at
            // the !! call.
            return CheckInAlreadyModel(
                parcel.readLong(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CheckInAlreadyModel?> {
            return arrayOfNulls(size)
        }
    }
}
