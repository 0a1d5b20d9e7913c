/*
 * Singleton Observable. notifyChanged sets the changed flag first, since notifyObservers skips
 * observers otherwise.
 */
package app.ads

import java.util.Observable

object ConfigNotifier : Observable() {
    val instance get() = this
    fun notifyChanged() {
        setChanged()
        notifyObservers()
    }

}
