package app.authentication

import android.content.Context
import auth.ApiKeyProvider
import app.apikey.ApiKeyRepositoryImpl
import auth2.AuthenticationState
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import contracts.AuthApiKeyProviderContract
import environment.ContextConfigSourceImpl
import environment.EnvironmentConfigRepositoryImpl
import platform.AppContextHelper

/**
 * A provider class for accessing the API Key use case within the application.
 *
 * This class initializes the necessary dependencies and provides a method to retrieve
 * the authentication API key through its associated use case.
 */
class AuthApiKeyProvider : AuthApiKeyProviderContract {
    // The use case for retrieving the API key.
    private lateinit var apiKeyUseCase: ApiKeyProvider

    /**
     * Initializes the provider with the required dependencies.
     * This method should be called before accessing the `getApiKey` method.
     *
     * @param context The application context used for accessing system services.
     * @param authenticationEnvironment The authentication environment configuration.
     */
    override fun initialize(
        context: Context,
        authenticationEnvironment: AuthenticationEnvironment,
    ) {
        // Each call replaces the whole chain, so the last initialize wins. The key comes from the
        // config selected by authenticationEnvironment and is read through the given context.
        // Because apiKeyUseCase is lateinit, calling getApiKey before initialize throws
        // UninitializedPropertyAccessException.
        apiKeyUseCase =
            ApiKeyProvider(
                ApiKeyRepositoryImpl(
                    EnvironmentConfigRepositoryImpl(
                        authenticationEnvironment,
                        ContextConfigSourceImpl(AppContextHelper(context)),
                    ),
                ),
            )
    }

    /**
     * Retrieves the authentication API key for the specified authentication type.
     * This method delegates the call to the `apiKeyUseCase` provider.
     *
     * @param authenticationType The type of authentication for which the API key is required.
     * @return The API key as a string for the given authentication type.
     */
    override fun getApiKey(authenticationType: AuthenticationState): String = apiKeyUseCase.getApiKey(authenticationType)
}
