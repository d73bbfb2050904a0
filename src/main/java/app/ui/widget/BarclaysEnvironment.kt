/*
 * Maps the environment name onto the two-value enum: the three production names give PRODUCTION,
 * and any other name gives STAGE.
 */
package app.ui.widget

import environment.EnvironmentManager
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

fun EnvironmentManager.toBarclaysEnvironment(): BarclaysEnvironment {
    return when (environmentName()) {
        "Production", "Production-Internal", "Production-Preview" -> BarclaysEnvironment.PRODUCTION
        else -> BarclaysEnvironment.STAGE
    }
}
