package range

/**
 * The ints from [first] towards [last] by [step].
 */
open class IntProgression(val first: Int, val last: Int, val step: Int) : Iterable<Int> {
    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
