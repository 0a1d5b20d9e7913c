/*
 * Holds one lottery number with three flags and gives it value equality: two balls are equal only
 * when the number and all three flags match.
 */
package soltavia

class LottoBall(var number: Int,
                var isChecked: Boolean,
                var isLuckNumber: Boolean,
                var showing: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is LottoBall) return false

        return number == other.number
                && isChecked == other.isChecked
                && isLuckNumber == other.isLuckNumber
                && showing == other.showing
    }

    /**
     * Folds the fields with multiplier 31, flags as 1 or 0; number 5 with all flags true gives
     * ((5*31+1)*31+1)*31+1 = 149948.
     */
    override fun hashCode(): Int {
        var result = number
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + (if (isLuckNumber) 1 else 0)
        result = 31 * result + (if (showing) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LottoBall(number=$number, isChecked=$isChecked, isLuckNumber=$isLuckNumber, showing=$showing)"
    }

}
