/*
 * Maps an AuthenticationState to one of three repository keys, either returning the key or, in
 * refreshApiKey, saving it through the repository.
 */
package auth

import auth2.AuthenticationState

class ApiKeyProvider(private val apiKeysRepository: ApiKeysRepository) {

    fun getApiKey(authType: AuthenticationState): String {
        return when (authType) {
            AuthenticationState.GUEST -> apiKeysRepository.getGuestKey()
            AuthenticationState.AUTHENTICATED -> apiKeysRepository.getAuthenticatedKey()
            else -> apiKeysRepository.getDefaultKey()
        }
    }

    /**
     * Uses the same mapping as getApiKey: GUEST and AUTHENTICATED get their own keys, and any
     * other state falls back to the default key.
     */
    suspend fun refreshApiKey(authType: AuthenticationState) {
        val apiKey = when (authType) {
            AuthenticationState.GUEST -> apiKeysRepository.getGuestKey()
            AuthenticationState.AUTHENTICATED -> apiKeysRepository.getAuthenticatedKey()
            else -> apiKeysRepository.getDefaultKey()
        }
        apiKeysRepository.storeApiKey(apiKey)
    }
}
