/*
 * Holds an amount and its unit, stored as an ObjectBox entity, sent through Gson and passed in a
 * Parcel. Gson skips id in both directions, so only unit and number travel in JSON. Every display
 * property branches on isCahsh: a unit equal to "cash" in any case gets the cash formatter and
 * dollar icons. Any other unit, including the default "token" and "diamond", gets token formatting
 * and gold icons. The Parcel holds id, unit and number in that order, and createFromParcel reads
 * them back in the same order.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.checkin.NumberFormatter
import app.store.Identifiable
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import io.objectbox.annotation.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class NodelInfo(
    @Expose(
        deserialize = false,
        serialize = false
    )
    override var id: Long = 0,
    @Expose
    @SerializedName("unit")
    var unit: String="token",
    @Expose
    @SerializedName("number")
    var number: Long = 0
) : Parcelable,Identifiable {
    /**
     * For cash this uses the formatter without a unit. It gives exactly the same result as
     * boomValueString for every unit.
     */
    val valueString: String
        get() {
            return if (isCahsh) {
                NumberFormatter.formatCashNoUnit(number)
            } else {
                NumberFormatter.formatToken(number)
            }
        }
    /**
     * Cash gets formatCash with its own unit. Other units get the token number, then the
     * delimiter, then "tokens", which by default splits the text over two lines.
     */
    fun getScratchViewValueString(delimiter: String = "\n"): String {
        return if (isCahsh) {
            NumberFormatter.formatCash(number)
        } else NumberFormatter.formatToken(number)+delimiter+"tokens"
    }
    val doubleDrawable: Drawable
        get() {
            return if (isCahsh) {
                // Uses the application context, so no activity is needed. The !! throws if
                // getDrawable returns null.
                SymeRoApplication.appContext()
                    .getDrawable(R.drawable.icon_double_dollar)!!
            } else {
                SymeRoApplication.appContext()
                    .getDrawable(R.drawable.icon_double_gold)!!
            }
        }
    val boomValueString: String
        get() {
            return if (isCahsh) {
                NumberFormatter.formatCashNoUnit(number)
            } else {
                NumberFormatter.formatToken(number)
            }
        }
    val bigDrawable: Drawable
        get() {
            return if (isCahsh) {
                SymeRoApplication.appContext().getDrawable(R.drawable.icon_dollar_big)!!
            } else SymeRoApplication.appContext()
                .getDrawable(R.drawable.icon_gold_big)!!
        }
    val drawable: Drawable
        get() {
            return if (isCahsh) {
                SymeRoApplication.appContext().getDrawable(R.drawable.icon_dollar)!!
            } else SymeRoApplication.appContext().getDrawable(R.drawable.icon_gold)!!
        }

    val isCahsh: Boolean
        get() {
            // Ignores case, so "CASH" and "Cash" both count as cash; unit is non-null, so this
            // never sees null.
            return "cash".equals(unit, true)
        }
    val isDiamond: Boolean
        get() {
            return "diamond".equals(unit, true)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(unit)
        parcel.writeLong(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodelInfo> {
        override fun createFromParcel(parcel: Parcel): NodelInfo {
            // unit is a non-null String when written, so the !! on readString only fails if the
            // Parcel's read order drifts from writeToParcel.
            return NodelInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NodelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
