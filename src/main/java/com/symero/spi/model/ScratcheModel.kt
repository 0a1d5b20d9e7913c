/*
 * Holds one scratch card's settings. It is stored as an ObjectBox entity and mapped to and from
 * JSON by Gson through the @Expose and @SerializedName fields. The card's name is the key for
 * looking up its group config in ScratchConfigs, and that config supplies the target drawable
 * name. The card's bitmap is decoded from the file at imagePath, with the bundled scratch_mask
 * drawable as the fallback. Parcelable support writes the fields in a fixed order that
 * createFromParcel reads back in the same order, so adding or moving a field means changing both
 * together.
 */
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

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id is the override Identifiable requires, and it is excluded from Gson in both directions, so
 * JSON never sets it or emits it.
 */
@Entity
data class ScratcheModel(
        override
        @Expose(serialize = false, deserialize = false)
        var id: Long = 0L,

        @Expose
        @SerializedName("income")
        var income: NodelInfo? = null,

        @Expose
        @SerializedName("prize")
        var prize: NodelInfo? = null,

        @Expose
        @SerializedName("imageUrl")
        var imageUrl: String? = null,

        @Expose
        @SerializedName("imagePath")
        var imagePath: String? = null,

        @Expose
        @SerializedName("minAppVersion")
        var minAppVersion: String? = null,

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("targetCount")
        var targetCount: Int = 0,

        @Expose
        @SerializedName("viewAdsFirst")
        var viewAdsFirst: Boolean = false,

        @Expose
        @SerializedName("viewAdsDouble")
        var viewAdsDouble: Boolean = false,

        @Expose
        @SerializedName("viewAdsLast")
        var viewAdsLast: Boolean = false,

        @Expose
        @SerializedName("locked")
        var isLocked: Boolean? = false,

        @Expose
        @SerializedName("serialNo")
        var serialNo: String? = null,

        @Expose
        @SerializedName("addRewards")
        var addRewards: List<ExtraReward>? = null,

        @Expose
        @SerializedName("index")
        var index: Int = 0

) : Parcelable, Identifiable {

    /**
     * Decodes the bundled scratch_mask drawable through the application instance's resources, and
     * getImageBitmap uses it as the fallback.
     */
    private fun getLocalImageBitmap(): Bitmap {
        return BitmapFactory.decodeResource(SymeRoApplication.instance().resources
                , R.drawable.scratch_mask)
    }

    /**
     * The lookup uses only name, so cards that share a name resolve to the same group config.
     */
    fun findScratchGroupConfig(): ScratchGroupConfig? {
        return ScratchConfigs.findScratchGroup(name)
    }

    /**
     * There are three outcomes. A null or blank imagePath gives the bundled mask. A path whose
     * file decodeFile cannot read (it returns null) also gives the mask. Any other path gives the
     * decoded file bitmap. The file is decoded again on each call, with no caching.
     */
    fun getImageBitmap(): Bitmap {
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

    /**
     * Gives an empty string instead of null when no group config is found for the name.
     */
    fun getScratchTargetDrawableName(): String {
        return findScratchGroupConfig()?.let {
            it.targetImageResFileName
        }.orEmpty()
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field is written as an int presence flag (0 for absent, 1 for present)
     * followed by its value. For example, isLocked = false writes 1 then 0, and isLocked = null
     * writes only 0. This order must match createFromParcel exactly.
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
        if (isLocked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isLocked!!) 1 else 0)
        }
        out.writeString(serialNo)
        if (addRewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the items so the reader knows how many to decode. For
            // example, two rewards write 1, then 2, then both items.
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
            // Reads values in exactly the order writeToParcel wrote them, because any mismatch
            // shifts every later read.
            override fun createFromParcel(`in`: Parcel): ScratcheModel {
                val id = `in`.readLong()
                val income = if (`in`.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(`in`)
                val prize = if (`in`.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(`in`)
                val imageUrl = `in`.readString()
                val imagePath = `in`.readString()
                val minAppVersion = `in`.readString()
                // name is non-null in the model, so writeToParcel always writes a string here and
                // the cast holds.
                val name = `in`.readString() as String
                val targetCount = `in`.readInt()
                val viewAdsFirst = `in`.readInt() != 0
                val viewAdsDouble = `in`.readInt() != 0
                val viewAdsLast = `in`.readInt() != 0
                // A second int is read only when the presence flag is non-zero, matching how
                // isLocked was written.
                val isLocked = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val serialNo = `in`.readString()
                // The list is built as an ArrayList presized to the stored count. It is null only
                // when the flag was 0.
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

            // The array slots start as null, which the Parcelable.Creator contract allows.
            override fun newArray(size: Int): Array<ScratcheModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
