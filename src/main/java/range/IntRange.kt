/*
 * Ascending closed Int range that passes step 1 to IntProgression, where any start greater than
 * endInclusive counts as empty.
 */
package range

class IntRange(override val start: Int, override val endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    companion object {
        val EMPTY = IntRange(1, 0); }

    override fun isEmpty(): Boolean = start > endInclusive

    override fun contains(value: Int): Boolean = start <= value && value <= endInclusive

    /**
     * Every empty range is equal to every other and hashes to -1, so IntRange(5, 2) equals EMPTY.
     */
    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start + endInclusive

    override fun toString(): String = "$start..$endInclusive"
}
