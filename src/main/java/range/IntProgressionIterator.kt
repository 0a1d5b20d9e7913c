package range

internal class IntProgressionIterator(first: Int, val end: Int, val step: Int) : kotlin.collections.IntIterator() {
    /**
     * Nothing to yield when first is already past end in the step direction.
     */
    private var hasMore: Boolean = if(step > 0) first <= end else first >= end
    private var next: Int = if (hasMore) first else end

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // Iteration stops only when next equals end exactly.
        if (value == end) {
            if (!hasMore) throw kotlin.NoSuchElementException()
            hasMore = false
        }
        else {
            next += step
        }
        return value
    }
}
