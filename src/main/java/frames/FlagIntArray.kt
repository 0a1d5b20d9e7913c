/*
 * Stores up to ten int values by index, with the bitmask in flags recording which indices were
 * set. The accessors fall back to defaults for unset slots, and copyFrom merges in only the
 * entries that were set.
 */
package frames

class FlagIntArray {
    var flags = 0
    val values = IntArray(10)

    /**
     * Indices outside 0..9 are ignored without error. A valid call sets bit index, so index 3 ORs
     * in 8.
     */
    fun set(index: Int, value: Int): FlagIntArray {
        if (index in values.indices) {
            val newFlags = flags or (1 shl index)
            flags = newFlags
            values[index] = value
        }
        return this
    }

    operator fun get(index: Int) = values[index]

    val second: Int
            get() = if (flags and 0x2 != 0) values[1] else -1
    val fifth: Int
        get() = if (flags and 0x10 != 0) values[4] else Int.MAX_VALUE
    fun sixthOr(defaultValue: Int): Int = if (flags and 0x20 != 0) values[5] else defaultValue
    val seventh: Int
        get() = if (flags and 0x80 != 0) values[7] else 0xffff
    /**
     * Counts the set bits, not the array length.
     */
    val size: Int
        get() = Integer.bitCount(flags)

    fun hasValue(index: Int): Boolean {
        return flags and (1 shl index) != 0
    }

    fun copyFrom(other: FlagIntArray) {
        for (index in 0 until 10) {
            if (other.hasValue(index)) {
                set(index, other[index])
            }
        }
    }
}
