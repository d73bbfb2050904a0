package locator

import auth.logout.service.RevokeTokenService
import auth3.AuthTokenService

/** Services of the base client: authenticated tokens and token revocation. */
class CacheRegistry : ServiceRegistryBase() {
    fun getAuthService(): AuthTokenService = create(AuthTokenService::class.java)

    fun getAuthTokenService(): AuthTokenService = getAuthService()

    fun getRevokeTokenService(): RevokeTokenService = create(RevokeTokenService::class.java)
}
