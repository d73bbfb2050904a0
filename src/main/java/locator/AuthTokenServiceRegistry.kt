package locator

import auth.logout.service.RevokeSessionsService

/** Services of the revoke-sessions client. */
class AuthTokenServiceRegistry : ServiceRegistryBase() {
    fun getRevokeSessionsService(): RevokeSessionsService = create(RevokeSessionsService::class.java)
}
