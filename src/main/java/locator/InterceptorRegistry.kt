package locator

import auth.unauthtoken.UnauthTokenService
import authcode.service.AuthorizationCodeService

/** Services of the unauthenticated token client (authorization codes; anonymous, recognized and guest tokens). */
class InterceptorRegistry : ServiceRegistryBase() {
    @get:JvmName("unauthTokenService")
    val unauthTokenService: UnauthTokenService get() = create(UnauthTokenService::class.java)

    val authorizationCodeService: AuthorizationCodeService get() = create(AuthorizationCodeService::class.java)

    fun getUnauthTokenService(): UnauthTokenService = unauthTokenService
}
