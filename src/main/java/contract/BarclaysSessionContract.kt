/*
 * Stores and reads the Barclays session's access, id and refresh tokens, customer id and expiry,
 * all as strings, and every getter's result is nullable.
 */
package contract

interface BarclaysSessionContract {
    fun getAccessToken(): String?
    fun setAccessToken(token: String)
    fun getIdToken(): String?
    fun setIdToken(token: String)
    fun setCustomerId(customerId: String)
    fun setExpiresIn(expiresIn: String)
    fun getCustomerId(): String?
    fun getExpiresIn(): String?
    fun setRefreshToken(token: String)
    fun getRefreshToken(): String?
}
