package auth.signin.config

/**
 * SignInConfigRepository reads this on every access of clientId and never caches it.
 */
interface SignInClientIdDataSource {
    /** Client ID asignado a la aplicación */
    val clientId: String
}
