/*
 * Implements RandomSource by delegating each call to the current thread's ThreadLocalRandom, so no
 * generator is shared between threads.
 */
package util.random

import random.RandomSource
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    /**
     * Ranges are half-open, so nextIntInRange(1, 4) returns 1, 2 or 3, and from must be below
     * until.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLongBounded(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override val random: java.util.Random get() = ThreadLocalRandom.current()
}
