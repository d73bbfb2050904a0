package auth.signin.config

/**
 * SignInConfigRepository reads this on every access of product and never caches it.
 */
interface SignInProductDataSource {
    /** Identificador del producto */
    val product: String
}
