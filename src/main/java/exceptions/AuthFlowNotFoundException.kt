package exceptions

import java.io.IOException

/** The sign-in flow asked for is gone on the server (404): it expired or never existed. */
class AuthFlowNotFoundException(message: String = "Authentication flow not found") : IOException(message)
