package app.tmxmanager

import com.valvirex.wallet.authentication.framework.tmx.TMXProfilingHandleResponse

/** Runs a device profiling; the result arrives through the callback. */
interface TMXWrapper {
    fun profile(callback: (TMXProfilingHandleResponse) -> Unit)
}
