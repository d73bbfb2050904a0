/*
 * Reads the environment name on each access and returns a scope string that includes email. Stage
 * adds one extra scope token, and any unmatched name gets the Production value.
 */
package auth.scope

import environment.EnvironmentManager
import oauth.ScopeProvider

class EnvironmentEmailScopeProvider(private val environmentManager: EnvironmentManager) :
    ScopeProvider {
    override val scope: String
        get() = when (environmentManager.environmentName()) {
            "Production" -> "openid profile email"
            "Stage" -> "openid profile GLE2E email"
            else -> "openid profile email"
        }
}
