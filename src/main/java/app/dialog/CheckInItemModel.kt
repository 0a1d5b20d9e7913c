/*
 * Holds one day row of the check-in list: its day number, reward info, whether it is checked,
 * whether it is the next day to claim, and whether it is a make-up day.
 */
package app.dialog

import com.symero.spi.model.NodelInfo

class CheckInItemModel(
    var dayNumber: Int,
    var info: NodelInfo,
    var checked: Boolean = false,
    var currentUnchecked: Boolean = false,
    var makeUp: Boolean = false
) {

    /**
     * Compares all five fields, so rows for the same day that differ only in a flag are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInItemModel) return false

        if (dayNumber != other.dayNumber) return false
        if (info != other.info) return false
        if (checked != other.checked) return false
        if (currentUnchecked != other.currentUnchecked) return false
        if (makeUp != other.makeUp) return false

        return true
    }

    /**
     * Every field is a var, so changing one after the item is placed in a hash-based collection
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = dayNumber
        result = 31 * result + info.hashCode()
        result = 31 * result + (if (checked) 1 else 0)
        result = 31 * result + (if (currentUnchecked) 1 else 0)
        result = 31 * result + (if (makeUp) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CheckInItemModel(dayNumber=$dayNumber, info=$info, checked=$checked, currentUnchecked=$currentUnchecked, makeUp=$makeUp)"
    }
}
