/*
 * LiveData that can hold a value back until its observer's owner resumes. setValueOrDefer either
 * publishes at once or parks the value in pendingValue. The class watches the owner's lifecycle
 * and, on ON_RESUME with a parked value, publishes it and clears the slot. It tracks one owner at
 * a time, and reset removes that owner's observers.
 */
package com.symero.ad.adload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.game.KarmaLog

class AdMutableLiveData<T> : MutableLiveData<T>(), LifecycleEventObserver {
    var owner: LifecycleOwner? = null
    var pendingValue: T? = null

    fun reset() {
        KarmaLog.instance.logDebug("AdMutableLiveData->reset", "karma_ad")
        owner?.let { removeObservers(it) }
        owner = null
    }

    fun setValueOrDefer(newVal: T?, pending: Boolean) {
        if (pending) {
            pendingValue = newVal
        } else {
            setValue(newVal)
            KarmaLog.instance.logDebug("setValue($newVal)", "karma_ad")
            pendingValue = null
        }
    }

    fun dispatchPendingValue() {
        setValueOrDefer(pendingValue, false)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // An observer on a destroyed owner is ignored entirely; the owner is neither stored nor
        // watched.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        this.owner = owner
        owner.lifecycle?.addObserver(this)
        super.observe(owner, observer)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        KarmaLog.instance.logDebug("$event mData=$pendingValue,source=$source", "karma_ad")
        // pending is false only on ON_RESUME with a parked value, which is the single case that
        // publishes.
        val pending = event != Lifecycle.Event.ON_RESUME || pendingValue == null
        when (event) {
            Lifecycle.Event.ON_DESTROY -> return
            Lifecycle.Event.ON_RESUME -> {
                if (pending) {
                    return
                }
                dispatchPendingValue()
            }

            else -> {}
        }
    }

    init {
        reset()
    }
}
