package com.valvirex.bronga.presentation.shared

/**
 * What the bag's item actions record: a code's prefix, and the event named after it.
 */
interface MyBagTrackingContract {
    fun getCodePrefix(code: String): String

    fun trackCandSEvent(event: String)
}
