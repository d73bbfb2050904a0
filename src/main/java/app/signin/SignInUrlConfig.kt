/*
 * Supplies the values SignInUrlBuilder puts into its sign-in URL.
 */
package app.signin

interface SignInUrlConfig {
    val baseUrl: String
    val redirectUri: String
    val clientId: String
    val product: String
    val scope: String
}
