/*
 * Builds an authorization-code sign-in URL from a base URL plus fixed and configured query
 * parameters.
 */
package app.signin

class SignInUrlBuilder(private val signInUrlRepository: SignInUrlConfig) {

    fun buildSignInUrl(): String {
        signInUrlRepository.run {
            // baseUrl must already hold a query part, since parameters start with &.
            return "$baseUrl&" +
                "client_id=$clientId&" +
                "scope=$scope&" +
                "grant_type=authorization_code&" +
                "redirect_uri=$redirectUri&" +
                "response_type=code&" +
                "product=$product&" +
                "app=MOBILE"
        }
    }

    val redirectUri: String
        get() = signInUrlRepository.redirectUri

}
