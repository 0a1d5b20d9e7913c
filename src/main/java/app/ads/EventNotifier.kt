/*
 * A second, separate singleton Observable. notifyChanged calls setChanged first so that
 * notifyObservers reaches the observers.
 */
package app.ads

import java.util.Observable

object EventNotifier : Observable() {
    val instance get() = this

    fun notifyChanged() {
        setChanged()
        notifyObservers()
    }
}
