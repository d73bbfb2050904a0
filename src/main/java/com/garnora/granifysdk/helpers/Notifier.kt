/*
 * Publishes payloads through a LiveData that subscribers observe forever; publish drops a payload
 * whenever isDisabledCallback returns true at that moment.
 */
package com.garnora.granifysdk.helpers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Generic publisher/subscriber system
 */
open class Notifier<Payload : Any>(
    val isDisabledCallback: () -> Boolean = { false }
) {

    private val liveData = MutableLiveData<Payload>()

    fun publish(payload: Payload) {
        if (!isDisabledCallback.invoke()) {
            // postValue can be called from any thread; if several posts land before the main
            // thread runs, observers see only the last.
            liveData.postValue(payload)
        }
    }

    fun subscribe(handler: Observer<Payload?>) {
        liveData.observeForever(handler)
    }
}
