/*
 * Supplies a fixed space-separated OAuth scope list, the same in every environment.
 */
package auth.scope

import oauth.BaseScopeProvider

class DefaultScopeProvider : BaseScopeProvider {
    override val scope: String
        get() = "openid profile email"
}
