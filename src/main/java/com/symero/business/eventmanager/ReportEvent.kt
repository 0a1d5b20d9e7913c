/*
 * Defines a reporting event that ObjectBox stores as an entity, Gson turns into JSON and Android
 * passes between components as a Parcelable. Gson serializes and reads only the @Expose fields,
 * under the names in @SerializedName, and excludes id both ways. The secondary constructor maps
 * the callers' many argument names onto these fields. For each group of alternatives, it takes the
 * first one that is not null. writeToParcel and CREATOR.createFromParcel share one fixed field
 * order that both must keep. The today default reads the first entry of todayBox each time an
 * event is built.
 */
package com.symero.business.eventmanager

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import com.google.gson.JsonObject
import com.symero.utils.JsonObjectToString
import app.store.Identifiable
import app.store.AppData as ModelBoxes

/**
 * 上报事件模型.
 */
@Entity
data class ReportEvent(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0,
    @Expose @SerializedName("eventType") var eventType: String,
    @Expose @SerializedName("index") var index: Int = -1,
    @Expose @SerializedName("userTimestamp") var userTimestamp: Long = System.currentTimeMillis(),
    @Expose @SerializedName("today") var today: String? = ModelBoxes.todayBox.first()?.today,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("incomeNumber") var incomeNumber: Long? = null,
    @Expose @SerializedName("incomeUnit") var incomeUnit: String? = null,
    @Expose @SerializedName("costNumber") var costNumber: Long? = null,
    @Expose @SerializedName("costUnit") var costUnit: String? = null,
    @Expose @SerializedName("doubled") var doubled: Boolean? = null,
    @Expose @SerializedName("placementId") var placementId: String? = null,
    @Expose @SerializedName("dataObject") var dataObject: JsonObject? = null,
    @Expose @SerializedName("abtestStrategy") var abParam: JsonObject? = null,
) : Parcelable, Identifiable {

    /**
     * The names the callers give the fields: eventName or event is the eventType, data the
     * dataObject, dayIndex the today, activityName or gameDialogType the name, cashGot, reward or
     * value the incomeNumber, targetCash, rewardType or valueType the incomeUnit, cashConsumed the
     * costNumber, consumeCashTarget the costUnit, isDouble the doubled and adPlatform the placementId.
     */
    constructor(
        eventName: String? = null, event: String? = null, data: JsonObject? = null,
        dayIndex: String? = ModelBoxes.todayBox.first()?.today, activityName: String? = null,
        gameDialogType: String? = null, name: String? = null, cashGot: Long? = null,
        reward: Long? = null, value: Long? = null, targetCash: String? = null,
        rewardType: String? = null, valueType: String? = null, cashConsumed: Long? = null,
        consumeCashTarget: String? = null, isDouble: Boolean? = null, adPlatform: String? = null,
        abParam: JsonObject? = null
    ) : this(
        eventType = eventName ?: event ?: "", today = dayIndex,
        name = activityName ?: gameDialogType ?: name, incomeNumber = cashGot ?: reward ?: value,
        incomeUnit = targetCash ?: rewardType ?: valueType, costNumber = cashConsumed,
        costUnit = consumeCashTarget, doubled = isDouble, placementId = adPlatform,
        dataObject = data, abParam = abParam
    )

    /**
     * Writes the fields in primary-constructor order. createFromParcel reads them back by position
     * only, so any field that is added, removed or reordered here must change there in the same
     * way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(eventType)
        parcel.writeInt(index)
        parcel.writeLong(userTimestamp)
        parcel.writeString(today)
        parcel.writeString(name)
        // A nullable Long goes out as a presence flag, and the value follows only when it is set.
        // For example, a null incomeNumber writes just 0, while 500 writes 1 and then 500.
        incomeNumber?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(incomeUnit)
        costNumber?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(costUnit)
        // A set doubled writes two ints: flag 1, then 1 for true or 0 for false. A null writes
        // only the 0 flag, so the reader gets back all three states.
        doubled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(placementId)
        // The JSON objects are written as their JSON text, or null, and parsed back on read.
        parcel.writeString(dataObject?.toString())
        parcel.writeString(abParam?.toString())
    }

    /**
     * Returns 0 because no field holds special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is the name under which the Android
         * Parcelable mechanism looks up the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportEvent> {
            override fun createFromParcel(parcel: Parcel): ReportEvent {
                // Arguments go to the primary constructor by position, in the same order that
                // writeToParcel writes them. eventType uses !! because it is non-null and is
                // always written as a string. Each nullable number is read only after its flag
                // says it is present.
                return ReportEvent(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    JsonObjectToString().convertToEntityProperty(parcel.readString()),
                    JsonObjectToString().convertToEntityProperty(parcel.readString())
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires for array unparceling.
            override fun newArray(size: Int): Array<ReportEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
