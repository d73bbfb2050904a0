package locator

import auth.unauthtoken.UnauthTokenService

/** Services of the unauthenticated token client (anonymous, recognized and guest tokens). */
class InterceptorRegistry : ServiceRegistryBase() {
    @get:JvmName("unauthTokenService")
    val unauthTokenService: UnauthTokenService get() = create(UnauthTokenService::class.java)

    fun getUnauthTokenService(): UnauthTokenService = unauthTokenService
}
