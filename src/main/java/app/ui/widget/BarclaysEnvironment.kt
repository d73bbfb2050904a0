package app.ui.widget

import environment.EnvironmentManager as AnalyticsTracker
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

/**
 * Any environment name not listed falls back to STAGE.
 */
fun AnalyticsTracker.toBarclaysEnvironment(): BarclaysEnvironment {
    return when (environmentName()) {
        "Production", "Production-Internal", "Production-Preview" -> BarclaysEnvironment.PRODUCTION
        else -> BarclaysEnvironment.STAGE
    }
}
