package auth.signin.config

/**
 * SignInConfigRepository reads this on every access of redirectUri and never caches it.
 */
interface SignInRedirectUriDataSource {
    /** URI de redirección después de autenticación (OAuth callback) */
    val redirectUri: String
}
