/*
 * Wraps the list of ScratchItem objects that Gson reads from the "items" JSON key and flattens it
 * into a Parcel. The parcel layout is an int count followed by each item's string. writeToParcel
 * and createFromParcel must agree on that order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScratchItemsModel(
    @field:Expose
    @field:SerializedName("items")
    var items: List<ScratchItem>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScratchItemsModel> = object : Parcelable.Creator<ScratchItemsModel> {
            override fun createFromParcel(source: Parcel): ScratchItemsModel {
                // Item count followed by each item's fields
                val size = source.readInt()
                // The count written first sets both the capacity and the loop bound. For example,
                // a count of 3 leads to three item reads in a row.
                val items = ArrayList<ScratchItem>(size)
                for (i in 0 until size) {
                    items.add(ScratchItem.CREATOR.createFromParcel(source))
                }
                return ScratchItemsModel(items)
            }

            override fun newArray(size: Int): Array<ScratchItemsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        // Each item writes itself inline, matching the per-item CREATOR reads on the way back in.
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }
}
