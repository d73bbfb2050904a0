/*
 * Declares setters for the session ID, auth token and brandMaker, plus a brandMaker getter.
 */
package barclays.session

interface ClientSessionPreferences {
    fun setSessionId(id: String)
    fun setAuthToken(clientAuthToken: String)
    fun setBrandMaker(brandMaker: String)
    fun getBrandMaker(): String
}
