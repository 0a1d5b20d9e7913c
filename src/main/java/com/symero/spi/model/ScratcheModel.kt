package com.symero.spi.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import app.store.Identifiable

import com.symero.SymeRoApplication

import games.money.free.scatcher.lucky.star.R

import io.objectbox.annotation.Entity

import app.game.ScratchConfigs

import com.google.gson.annotations.Expose as ConfigField
import com.google.gson.annotations.SerializedName as RemoteKey

/**
 * The id is left out of remote config in both directions (serialize and deserialize are false), so
 * it is set only locally.
 */
@Entity
data class ScratcheModel(
        override
        @ConfigField(serialize = false, deserialize = false)
        var id: Long = 0L,

        @ConfigField
        @RemoteKey("income")
        var income: NodelInfo? = null,

        @ConfigField
        @RemoteKey("prize")
        var prize: NodelInfo? = null,

        @ConfigField
        @RemoteKey("imageUrl")
        var imageUrl: String? = null,

        @ConfigField
        @RemoteKey("imagePath")
        var imagePath: String? = null,

        @ConfigField
        @RemoteKey("minAppVersion")
        var minAppVersion: String? = null,

        @ConfigField
        @RemoteKey("name")
        var name: String = "",

        @ConfigField
        @RemoteKey("targetCount")
        var targetCount: Int = 0,

        @ConfigField
        @RemoteKey("viewAdsFirst")
        var viewAdsFirst: Boolean = false,

        @ConfigField
        @RemoteKey("viewAdsDouble")
        var viewAdsDouble: Boolean = false,

        @ConfigField
        @RemoteKey("viewAdsLast")
        var viewAdsLast: Boolean = false,

        @ConfigField
        @RemoteKey("locked")
        var isLocked: Boolean? = false,

        @ConfigField
        @RemoteKey("serialNo")
        var serialNo: String? = null,

        @ConfigField
        @RemoteKey("addRewards")
        var addRewards: List<ExtraReward>? = null,

        @ConfigField
        @RemoteKey("index")
        var index: Int = 0

) : Parcelable, Identifiable {

    private fun getLocalImageBitmap(): Bitmap {
        return BitmapFactory.decodeResource(SymeRoApplication.instance().resources
                , R.drawable.scratch_mask)
    }

    fun findScratchGroupConfig(): ScratchGroupConfig? {
        return ScratchConfigs.findScratchGroup(name)
    }

    fun getImageBitmap(): Bitmap {
        // Falls back to the bundled scratch mask when imagePath is null or blank, or when
        // decodeFile returns null because the file is missing or cannot be decoded.
        return imagePath?.let { imagePath ->
            if (imagePath.isNullOrBlank()) {
                getLocalImageBitmap()
            } else {
                BitmapFactory.decodeFile(this.imagePath) ?: getLocalImageBitmap()
            }
        } ?: let {
            getLocalImageBitmap()
        }
    }

    fun getScratchTargetDrawableName(): String {
        // Returns an empty string when no scratch group matches this name.
        return findScratchGroupConfig()?.let {
            it.targetImageResFileName
        }.orEmpty()
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in CREATOR exactly. Nullable objects are
     * preceded by a 0/1 presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        if (income == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            income!!.writeToParcel(out, flags)
        }
        if (prize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            prize!!.writeToParcel(out, flags)
        }
        out.writeString(imageUrl)
        out.writeString(imagePath)
        out.writeString(minAppVersion)
        out.writeString(name)
        out.writeInt(targetCount)
        out.writeInt(if (viewAdsFirst) 1 else 0)
        out.writeInt(if (viewAdsDouble) 1 else 0)
        out.writeInt(if (viewAdsLast) 1 else 0)
        // Writes a presence flag, then the value, so null, false and true all survive the round
        // trip. Null becomes 0; false becomes 1, 0.
        if (isLocked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isLocked!!) 1 else 0)
        }
        out.writeString(serialNo)
        // Layout is presence flag, count, then each reward. Two rewards give 1, 2, reward, reward.
        // An empty list gives 1, 0 and reads back as an empty list, not null.
        if (addRewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(addRewards!!.size)
            addRewards!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScratcheModel> = object : Parcelable.Creator<ScratcheModel> {
            // Reads fields in the same order writeToParcel writes them, consuming each presence
            // flag before its optional value.
            override fun createFromParcel(`in`: Parcel): ScratcheModel {
                val id = `in`.readLong()
                val income = if (`in`.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(`in`)
                val prize = if (`in`.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(`in`)
                val imageUrl = `in`.readString()
                val imagePath = `in`.readString()
                val minAppVersion = `in`.readString()
                // name is non-null when written, so the cast holds for parcels produced by
                // writeToParcel.
                val name = `in`.readString() as String
                val targetCount = `in`.readInt()
                val viewAdsFirst = `in`.readInt() != 0
                val viewAdsDouble = `in`.readInt() != 0
                val viewAdsLast = `in`.readInt() != 0
                val isLocked = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val serialNo = `in`.readString()
                val addRewards: ArrayList<ExtraReward>? = if (`in`.readInt() == 0) {
                    null
                } else {
                    val count = `in`.readInt()
                    val addRewards = ArrayList<ExtraReward>(count)
                    for (i in 0 until count) {
                        addRewards.add(ExtraReward.CREATOR.createFromParcel(`in`))
                    }
                    addRewards
                }
                val index = `in`.readInt()
                return ScratcheModel(id, income, prize, imageUrl, imagePath, minAppVersion, name, targetCount,
                        viewAdsFirst, viewAdsDouble, viewAdsLast, isLocked, serialNo, addRewards, index)
            }

            override fun newArray(size: Int): Array<ScratcheModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
