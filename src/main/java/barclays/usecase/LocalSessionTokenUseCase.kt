package barclays.usecase

import contract.BarclaysSessionContract

/**
 * The saved Barclays session. The token answer's lifetime (seconds) is stored as the moment it
 * ends (epoch millis), so [isExpired] needs no other record; a session without an access token or
 * an end time counts as expired.
 */
class LocalSessionTokenUseCase(
    private val session: BarclaysSessionContract,
    private val now: () -> Long = System::currentTimeMillis,
) {
    fun saveAccessToken(token: String) = session.setAccessToken(token)

    fun saveRefreshToken(token: String) = session.setRefreshToken(token)

    /** [expiresIn] is the token's lifetime in seconds, as text; text that is not a number ends the session now. */
    fun saveExpiresIn(expiresIn: String) {
        val seconds = expiresIn.trim().toLongOrNull() ?: 0L
        session.setExpiresIn((now() + seconds * 1000L).toString())
    }

    fun saveCustomerId(customerId: String) = session.setCustomerId(customerId)

    fun getToken(): String = session.getAccessToken().orEmpty()

    fun isExpired(): Boolean {
        val endsAt = session.getExpiresIn()?.toLongOrNull() ?: return true
        return session.getAccessToken().isNullOrEmpty() || now() >= endsAt
    }

    /** True when the saved session can no longer be used. */
    fun execute(): Boolean = isExpired()
}
