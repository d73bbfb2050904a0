package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData of combine applied to the latest values of both sources, recomputed whenever either
 * changes once at least one of them has a value (the one not yet set is passed as null).
 */
fun <A, B, R> combineLatest(first: LiveData<A>, second: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(first) { value = combine(it, second.value) }
        addSource(second) { value = combine(first.value, it) }
    }
