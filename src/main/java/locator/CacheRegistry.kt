package locator

import auth.flow.api.FlowService
import auth.logout.service.RevokeTokenService
import auth3.AuthTokenService

/** Services of the base client: authenticated tokens, sign-in flows and token revocation. */
class CacheRegistry : ServiceRegistryBase() {
    fun getAuthService(): AuthTokenService = create(AuthTokenService::class.java)

    fun getAuthTokenService(): AuthTokenService = getAuthService()

    fun getFlowService(): FlowService = create(FlowService::class.java)

    fun getRevokeTokenService(): RevokeTokenService = create(RevokeTokenService::class.java)

    /** The authorize endpoint in flow mode (see [authcache.AuthCacheWrapper]). */
    fun getAuthCache(): authcache.AuthorizeFlowService = create(authcache.AuthorizeFlowService::class.java)
}
