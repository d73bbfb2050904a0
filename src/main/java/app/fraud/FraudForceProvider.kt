/*
 * Backs FraudInfoProvider with the FraudForce SDK singleton: init configures it with default
 * settings, and getBlackbox2 refreshes it before reading the blackbox.
 */
package app.fraud

import android.content.Context

import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager

import java.lang.ref.WeakReference

class FraudForceProvider(context: Context) : FraudInfoProvider {
    /**
     * Held weakly, so once the Context is collected init does nothing and getBlackbox2 returns
     * null.
     */
    private val contextRef = WeakReference(context)

    override fun init() {
        contextRef.get()?.let { ctx ->
            val config = FraudForceConfiguration.Builder().build()
            FraudForceManager.getInstance().initialize(config, ctx)
        }
    }

    override fun getBlackbox2(): String? =
        contextRef.get()?.let { ctx ->
            FraudForceManager.getInstance().refresh(ctx)
            FraudForceManager.getInstance().getBlackbox(ctx)
        }
}
