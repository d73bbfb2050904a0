/*
 * Internal TMXWrapper subtype that redeclares profile, which delivers its response through a
 * callback.
 */
package tmx

import app.tmxmanager.TMXWrapper
import com.valvirex.wallet.authentication.framework.tmx.TMXProfilingHandleResponse

internal interface TmxProfiler : TMXWrapper {

    override fun profile(callback: (TMXProfilingHandleResponse) -> Unit)
}
