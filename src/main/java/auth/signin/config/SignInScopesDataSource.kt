package auth.signin.config

/**
 * SignInConfigRepository reads only defaultScopes, so scopes never reaches SignInUrlConfig through
 * it.
 */
interface SignInScopesDataSource {
    /** Scopes actuales para autorización */
    val scopes: String
    
    /** Scopes por defecto */
    val defaultScopes: String
}
