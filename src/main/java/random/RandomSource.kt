package random

import kotlin.random.Random

/**
 * A kotlin [Random] backed by a [java.util.Random]; the ranged calls go to members that a subclass
 * may serve from a better generator.
 */
abstract class RandomSource : Random() {
    abstract val random: java.util.Random

    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(from: Int, until: Int): Int = nextIntInRange(from, until)

    override fun nextLong(until: Long): Long = nextLongBounded(until)

    override fun nextLong(from: Long, until: Long): Long = nextLongInRange(from, until)

    open fun nextIntInRange(from: Int, until: Int): Int = super.nextInt(from, until)

    open fun nextLongBounded(bound: Long): Long = super.nextLong(bound)

    open fun nextLongInRange(from: Long, until: Long): Long = super.nextLong(from, until)
}
