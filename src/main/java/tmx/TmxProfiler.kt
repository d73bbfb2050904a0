package tmx

import com.valvirex.wallet.authentication.framework.tmx.TMXProfilingHandleResponse

/**
 * Results arrive through a callback instead of a return value.
 */
interface TmxProfiler {

    fun profile(callback: (TMXProfilingHandleResponse) -> Unit)
}
