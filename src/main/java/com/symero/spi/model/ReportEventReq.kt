/*
 * Wraps a list of ReportEvent objects as a BaseReq, sent in JSON as "events". In a Parcel it is an
 * int count followed by each event's own parceled form, in list order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.symero.business.eventmanager.ReportEvent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportEventReq(
    @Expose
    @SerializedName("events")
    var events: List<ReportEvent>
) : BaseReq() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(events.size)
        events.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    companion object CREATOR:Parcelable.Creator<ReportEventReq>{
        override fun createFromParcel(dest: Parcel): ReportEventReq {
            // Reads the count first and sizes the list with it. A count of zero leaves the list
            // empty.
            val size = dest.readInt()
            val events = ArrayList<ReportEvent>(size)
            for (i in 0 until size){
                // Each event uses ReportEvent's creator, which must consume exactly what
                // ReportEvent.writeToParcel wrote, or later events will be misread.
                events.add(ReportEvent.CREATOR.createFromParcel(dest))
            }

            return ReportEventReq(events)
        }

        override fun newArray(size: Int): Array<ReportEventReq?> {
            return arrayOfNulls(size)
        }

    }
}
