/*
 * Declares the setters of the session id, auth token and BrandMaker, and BrandMaker's getter.
 */
package contract

interface ClientSessionContract {
    fun setSessionId(sessionId: String)
    fun setAuthToken(authToken: String)
    fun setBrandMaker(brandMaker: String)
    fun getBrandMaker(): String
}
