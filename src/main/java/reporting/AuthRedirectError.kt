package reporting

/** A sign-in redirect that came back with an error instead of a code, for monitoring. */
class AuthRedirectError(val error: String?, val errorMessage: String?) :
    Exception("Sign-in redirect error: ${error ?: "none"} (${errorMessage ?: "no message"})")
