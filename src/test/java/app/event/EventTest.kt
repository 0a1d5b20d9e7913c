/*
 * Checks Event's one-shot read: getContentIfNotHandled returns the content once and null after,
 * while value keeps returning it.
 */
package app.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceAndStaysReadable() {
        val event = Event("code")

        assertEquals("code", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertEquals("code", event.value)
    }
}
