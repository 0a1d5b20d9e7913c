/*
 * Holds a user's check-in state as one record that ObjectBox can store, that Gson can map under
 * the listed JSON names, and that Android can pass in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: id, reward rules, streak
 * count, last day, miss flag, today, then the milestone bounds.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import app.store.Identifiable

/**
 * id is the ObjectBox key; its default of 0 marks a record that has not been put yet, and
 * ObjectBox assigns the id on put.
 */
@Entity
data class CheckInDbModel(

    override var id: Long = 0,
    @Expose
    @SerializedName("checkInRewardRules")
    var checkInRewardRules: List<NodelInfo>?,
    @Expose
    @SerializedName("continueCheckInDays")
    var continueCheckInDays: Int = 0,
    @Expose
    @SerializedName("lastCheckInDay")
    var lastCheckInDay: String? = null,
    @Expose
    @SerializedName("missCheckIn")
    var missCheckIn: Boolean = false,
    @Expose
    @SerializedName("today")
    var today: String? = null,
    @Expose
    @SerializedName("milestoneStart")
    var milestoneStart: Int = 0,
    @Expose
    @SerializedName("milestoneEnd")
    var milestoneEnd: Int = 0
) : Parcelable, Identifiable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)

        // 写入 checkInRewardRules 列表（可为空）
        if (checkInRewardRules != null) {
            // This is a presence flag: 1 is followed by the size and each rule's data, and 0 alone
            // stands for null. An empty list is written as 1, 0 and reads back as empty, not null.
            out.writeInt(1)
            out.writeInt(checkInRewardRules!!.size)
            for (rule in checkInRewardRules!!) {
                // Each rule writes its own layout, and the reader rebuilds it with
                // NodelInfo.CREATOR, so both sides must agree.
                rule.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }

        out.writeInt(continueCheckInDays)
        // A null string is written and read back as null.
        out.writeString(lastCheckInDay)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (missCheckIn) 1 else 0)
        out.writeString(today)
        out.writeInt(milestoneStart)
        out.writeInt(milestoneEnd)
    }

    companion object CREATOR : Parcelable.Creator<CheckInDbModel> {
        override fun createFromParcel(parcel: Parcel): CheckInDbModel {
            return CheckInDbModel(
                id = parcel.readLong(),
                checkInRewardRules = if (parcel.readInt() == 0) {
                    null
                } else {
                    // For three rules the parcel holds 1, 3, then three rule records. MutableList
                    // runs the factory three times in order, and each call reads the next rule.
                    parcel.readInt().let { size ->
                        MutableList(size) { NodelInfo.CREATOR.createFromParcel(parcel) }
                    }
                },
                continueCheckInDays = parcel.readInt(),
                lastCheckInDay = parcel.readString(),
                missCheckIn = parcel.readInt() != 0,
                today = parcel.readString(),
                milestoneStart = parcel.readInt(),
                milestoneEnd = parcel.readInt()
            )
        }

        /**
         * Entries start as null.
         */
        override fun newArray(size: Int): Array<CheckInDbModel?> {
            return arrayOfNulls(size)
        }
    }
}
