package app.ads

import java.util.Observable

object EventNotifier : Observable() {

    fun notifyChanged() {
        // Without setChanged, Observable treats this as unchanged and notifies nobody.
        setChanged()
        notifyObservers()
    }
}
