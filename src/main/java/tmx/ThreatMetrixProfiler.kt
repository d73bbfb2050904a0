/*
 * Configures the ThreatMetrix SDK singleton and runs device profiling, turning each SDK result
 * into the app's own response type. Both initialize and profile go through
 * TMXProfiling.getInstance(), and the org id, context, timeouts and retries are set only in
 * initialize. profile passes the SDK callback's result to a local toResponse, which copies the
 * status name, description and session id and adds a data event built by toDataEvent.
 */
package tmx

import android.content.Context
import com.valvirex.wallet.authentication.framework.tmx.TMXDataEvent
import com.valvirex.wallet.authentication.framework.tmx.TMXProfilingHandleResponse
import com.valvirex.wallet.authentication.framework.tmx.TMXStatus
import com.lexisnexisrisk.threatmetrix.TMXConfig
import com.lexisnexisrisk.threatmetrix.TMXProfiling
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions
import com.lexisnexisrisk.threatmetrix.TMXStatusCode
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import java.util.concurrent.TimeUnit

internal class ThreatMetrixProfiler : TmxProfiler {

    fun initialize(appContext: Context, txmOrgKey: String) {
        //  setup network
        val connections = TMXProfilingConnections()
        // Each network call times out after 20 seconds and is retried up to twice, while the whole
        // profiling run is limited to 30 seconds below.
        connections.setConnectionTimeout(20, TimeUnit.SECONDS)
        connections.setRetryTimes(2)
        //  setup profiling
        val config = TMXConfig()
        config.setOrgId(txmOrgKey)
        config.setContext(appContext)
        config.setProfilingConnections(connections)
        config.setProfileTimeout(30, TimeUnit.SECONDS)
        // Location services are not registered, so profiling runs without location updates.
        config.setRegisterForLocationServices(false)
        TMXProfiling.getInstance().init(config)
    }

    /**
     * Data is the status's enum ordinal as text, code is its name and description is its desc,
     * each replaced by "invalid" when empty; for example, a status at ordinal 3 yields data "3".
     */
    private fun toDataEvent(status: TMXStatusCode): TMXDataEvent {
        val dataValue =
            if (status.ordinal > -1) status.ordinal.toString() else "invalid"
        val codeValue = status.name.takeIf { it.isNotEmpty() } ?: "invalid"
        val descValue =
            status.desc.takeIf { !it.isNullOrEmpty() } ?: "invalid"
        return TMXDataEvent(dataValue, codeValue, descValue)
    }

    override fun profile(callback: (TMXProfilingHandleResponse) -> Unit) {
        // No custom attributes are sent with the profiling request.
        TMXProfiling.getInstance().profile(TMXProfilingOptions().setCustomAttributes(null)) {
            fun toResponse(result: TMXProfilingHandle.Result) = TMXProfilingHandleResponse(
                TMXStatus(result.status.name, result.status.desc),
                result.sessionID,
                toDataEvent(result.status)
            )

            callback(toResponse(it))
        }
    }
}
