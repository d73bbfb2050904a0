/*
 * Throttles a callback by call count: intervals[i] calls must accumulate before each firing, and i
 * advances until the last entry, which then repeats; with [1, 3] it fires on calls 1, 4 and 7.
 */
package com.garnora.granifysdk.helpers

import java.util.ArrayList

class CallbackIntervalManager<T>(private val intervals: ArrayList<Int>, private val callback: (T) -> Unit) {
    private var count = 0
    private var currentIndex = 0

    fun invokeCallback(param: T) {
        count++
        if (intervals.size >= currentIndex + 1) {
            if (count >= intervals[currentIndex]) {
                callback(param)
                count = 0
                if (currentIndex != intervals.size - 1) currentIndex++
            }

        }
    }
}
