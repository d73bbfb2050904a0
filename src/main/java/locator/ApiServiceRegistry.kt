/*
 * Each getter calls create on every access instead of keeping the service. Reading any of them
 * before initialize throws IllegalStateException.
 */
package locator

import auth.logout.service.LogoutService
import postlogin.data.PostLoginService
import session.data.SessionService

/** Services of the sessions client: sessions, post-login and logout. */
class ApiServiceRegistry : ServiceRegistryBase() {
    val sessionService: SessionService get() = create(SessionService::class.java)

    val postLoginService: PostLoginService get() = create(PostLoginService::class.java)

    fun getLogoutService(): LogoutService = create(LogoutService::class.java)
}
