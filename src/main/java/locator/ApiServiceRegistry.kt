package locator

import auth.logout.service.LogoutService
import session.data.SessionService

/** Services of the sessions client: sessions and logout. */
class ApiServiceRegistry : ServiceRegistryBase() {
    val sessionService: SessionService get() = create(SessionService::class.java)

    fun getLogoutService(): LogoutService = create(LogoutService::class.java)
}
