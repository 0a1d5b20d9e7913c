/*
 * Implements PageTimeRecorder with an event bus and no members.
 */
package tracking

import analytics.EventBus

class DefaultPageTimeRecorder(private val eventBus: EventBus) : PageTimeRecorder
