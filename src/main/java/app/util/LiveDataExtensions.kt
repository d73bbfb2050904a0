/*
 * Sets LiveData values directly on the main thread and through postValue elsewhere, since setValue
 * throws IllegalStateException off the main thread. A posted value arrives later.
 */
package app.util

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.setValueSafely(data: T?) {
    try {
        value = data
    } catch (exception: IllegalStateException) {
        postValue(data)
    }
}

@JvmName("setValueSafelyOf")
fun <T> setValueSafely(liveData: MutableLiveData<T>, data: T?) = liveData.setValueSafely(data)

fun <T> MutableLiveData<T>.updateSafely(data: T?) = setValueSafely(data)
