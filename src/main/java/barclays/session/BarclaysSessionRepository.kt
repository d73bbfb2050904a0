/*
 * Implements BarclaysSessionContract by passing each get and set straight to a
 * BarclaysSessionPreferences, with no checks or conversions. Every value, expiresIn included,
 * stays a string exactly as given.
 */
package barclays.session

import contract.BarclaysSessionContract

class BarclaysSessionRepository(
    private val accessTokenPreference: BarclaysSessionPreferences
) : BarclaysSessionContract {
    override fun getAccessToken() = accessTokenPreference.getAccessToken()
    override fun setAccessToken(token: String) {
        accessTokenPreference.setAccessToken(token)
    }

    override fun getIdToken() = accessTokenPreference.getIdToken()
    override fun setIdToken(token: String) {
        accessTokenPreference.setIdToken(token)
    }

    override fun setCustomerId(customerId: String) {
        accessTokenPreference.setCustomerId(customerId)
    }

    override fun setExpiresIn(expiresIn: String) {
        accessTokenPreference.setExpiresIn(expiresIn)
    }

    override fun getCustomerId() = accessTokenPreference.getCustomerId()

    override fun getExpiresIn() = accessTokenPreference.getExpiresIn()

    override fun setRefreshToken(token: String) {
        accessTokenPreference.setRefreshToken(token)
    }

    override fun getRefreshToken() = accessTokenPreference.getRefreshToken()

    /**
     * This is not an override, so it can be called only through a BarclaysSessionRepository
     * reference and not through the contract type.
     */
    fun clearSession() = accessTokenPreference.clearSession()
}
