/*
 * Picks the OAuth scope string from the environment name on each read, without email. Stage
 * appends one extra scope token, and unknown names fall back to the Production value.
 */
package auth.scope

import environment.EnvironmentManager
import oauth.ScopeProvider

class EnvironmentScopeProvider(private val environmentManager: EnvironmentManager) : ScopeProvider {
    override val scope: String
        get() = when (environmentManager.environmentName()) {
            "Production" -> "openid profile"
            "Stage" -> "openid profile GLE2E"
            else -> {
                "openid profile"
            }
        }
}
