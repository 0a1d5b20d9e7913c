package range

internal class IntProgressionIterator(first: Int, val end: Int, val step: Int) : kotlin.collections.IntIterator() {
    /**
     * Nothing to yield when first is already past end in the step direction.
     */
    private var hasMore: Boolean = if(step > 0) first <= end else first >= end
    // The last element actually reached from first by step, at or before end.
    private val last: Int = if (step > 0) end - Math.floorMod(end - first, step) else end + Math.floorMod(first - end, -step)
    private var next: Int = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // Iteration stops at the last element.
        if (value == last) {
            if (!hasMore) throw kotlin.NoSuchElementException()
            hasMore = false
        }
        else {
            next += step
        }
        return value
    }
}
