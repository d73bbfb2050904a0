/*
 * Declares get and set pairs for the session's access, ID and refresh tokens, its expiry as a
 * string and its customer ID, plus a clear.
 */
package barclays.session

interface BarclaysSessionPreferences {
    fun setAccessToken(token: String)
    fun getAccessToken(): String?
    fun setIdToken(token: String)
    fun getIdToken(): String?
    fun setExpiresIn(expiresIn: String)
    fun getExpiresIn(): String?
    fun setRefreshToken(token: String)
    fun getRefreshToken(): String?
    fun setCustomerId(customerId: String)
    fun getCustomerId(): String?
    fun clearSession()
}
