package app.event

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData a view model hands its screen: errors, loading events and plain values.
 */
open class ErrorChannel<T> : MutableLiveData<T>()
