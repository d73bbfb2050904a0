package locator

/** Gives the registries of the authentication services. */
interface GetServiceLocatorService {
    fun getApiRegistry(): ApiServiceRegistry

    fun getCacheRegistry(): CacheRegistry

    fun getTokenRegistry(): AuthTokenServiceRegistry

    fun getInterceptorRegistry(): InterceptorRegistry
}
