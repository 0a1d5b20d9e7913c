/*
 * Implements VideoTrackingDelegate with no state or members.
 */
package tracking

class DefaultVideoTracking : VideoTrackingDelegate
