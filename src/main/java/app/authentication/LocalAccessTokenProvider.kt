package app.authentication

import android.content.Context
import contracts.LocalAccessTokenContract
import localtoken.LocalAccessTokenUseCase
import platform.AppContextHelper
import auth.token2.TrackedAccessTokenPreference
import auth.session.TokenStore

/**
 * A provider class for accessing local access and refresh tokens.
 *
 * This class initializes the necessary dependencies and provides methods to retrieve
 * the current access and refresh tokens through its associated use case.
 *
 */
class LocalAccessTokenProvider : LocalAccessTokenContract {
    // The use case for retrieving local access and refresh tokens.
    private lateinit var localAccessTokenUseCase: LocalAccessTokenUseCase

    /**
     * Initializes the LocalAccessTokenProvider with the required dependencies.
     * This method should be called before accessing the token retrieval methods.
     *
     * @param context The application context used for accessing system services.
     */
    override fun initialize(context: Context) {
        // Built from applicationContext, so the token store never keeps the caller's Activity
        // alive.
        val contextHelper = AppContextHelper(context.applicationContext)
        val tokenStore = TokenStore(contextHelper)
        val tokenUseCase =
            TrackedAccessTokenPreference(
                tokenStore,
            )

        // Reads go through TokenStore, then TrackedAccessTokenPreference, then this use case.
        // Calling either getter before initialize throws, since the field is lateinit. Calling
        // initialize again replaces the chain.
        localAccessTokenUseCase =
            LocalAccessTokenUseCase(
                tokenUseCase,
            )
    }

    /**
     * Retrieves the current access token.
     *
     * @return The access token as a string, or null if not available.
     */
    override fun getAccessToken(): String? = localAccessTokenUseCase.getAccessToken()

    /**
     * Retrieves the current refresh token.
     *
     * @return The refresh token as a string, or null if not available.
     */
    override fun getRefreshToken(): String? = localAccessTokenUseCase.getRefreshToken()
}
