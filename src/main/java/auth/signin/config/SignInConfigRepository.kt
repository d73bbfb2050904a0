/*
 * Serves SignInUrlConfig by reading each value from its own data source on every access, with
 * nothing cached here. A data source that changes its value is therefore seen at the next read.
 */
package auth.signin.config

import app.signin.SignInUrlConfig

/**
 * Repositorio de configuración de SignIn.
 * Implementa SignInUrlConfig obteniendo los valores de diferentes data sources.
 */
class SignInConfigRepository(
    private val signInBaseUrlDataSource: SignInBaseUrlDataSource,
    private val signInScopesDataSource: SignInScopesDataSource,
    private val signInClientIdDataSource: SignInClientIdDataSource,
    private val signInRedirectUriDataSource: SignInRedirectUriDataSource,
    private val signInProductDataSource: SignInProductDataSource
) : SignInUrlConfig {
    override val baseUrl: String
        get() = signInBaseUrlDataSource.baseUrl

    override val redirectUri: String
        get() = signInRedirectUriDataSource.redirectUri

    override val clientId: String
        get() = signInClientIdDataSource.clientId

    override val product: String
        get() = signInProductDataSource.product

    /**
     * Returns defaultScopes, not the scopes property of the same data source.
     */
    override val scope: String
        get() = signInScopesDataSource.defaultScopes
}
