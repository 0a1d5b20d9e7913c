/*
 * Checks iteration and equality of IntProgression and IntRange, including steps that pass the end,
 * negative steps and empty ranges.
 */
package range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class IntProgressionIteratorTest {
    @Test
    fun aStepThatSkipsTheEndStopsAtTheLastElement() {
        // 0, 2, 4 stop because 6 passes 5; counting down, 5, 2 stop because -1 passes 0.
        assertEquals(listOf(0, 2, 4), IntProgression(0, 5, 2).toList())
        assertEquals(listOf(5, 2), IntProgression(5, 0, -3).toList())
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
        assertFalse(IntRange(1, 0).iterator().hasNext())
    }

    @Test
    fun emptyRangesAreEqual() {
        // Two empty ranges compare equal whatever their bounds.
        assertEquals(IntRange(1, 0), IntRange(5, 2))
        assertEquals(IntRange.EMPTY.hashCode(), IntRange(5, 2).hashCode())
    }
}
