/*
 * Starts the OneTrust SDK with an identity that matches the sign-in state. A missing or logged-out
 * account starts it with the default config params. A logged-in account first clears stored
 * OneTrust data, then requests a JWT for its external customer id and starts the SDK with that
 * token. Each emitted result, and any flow error, leads to a startSdk call, so the SDK is started
 * even when the token fetch fails.
 */
package app.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent2.OtConfigParams
import app.consent2.OneTrustManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Success
import onetrust.OneTrustInteractor
import localtoken.LocalAccessTokenUseCase
import account.AccountUseCase

class OneTrustViewModel(
    private val accountUseCase: AccountUseCase,
    private val oneTrustManager: OneTrustManager,
    private val otConfigParams: OtConfigParams,
    private val oneTrustUseCase: OneTrustInteractor,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase
) : ViewModel() {

    fun syncOneTrustIdentity() {
        viewModelScope.launch {
            val account = accountUseCase()

            // takeIf maps a logged-out account to null, so it shares the elvis fallback with a
            // missing account.
            account?.takeIf { it.isUserLoggedIn() }
                ?.let { loggedIn ->
                    oneTrustManager.clearData()
                    // A missing token or customer id becomes an empty string, so the request is
                    // still made rather than skipped.
                    performJWTTokenFlow(
                        accessToken = localAccessTokenUseCase.getAccessToken().orEmpty(),
                        externalCustomerId = fetchExternalCustomerId().orEmpty()
                    )
                }
                ?: run {
                    oneTrustManager.startSdk(otConfigParams)
                }
        }
    }


    /**
     * Invokes accountUseCase again on each call instead of reusing the account already loaded.
     */
    private suspend fun fetchExternalCustomerId(): String? {
        return accountUseCase.invoke()?.externalCustomerId
    }

    private fun performJWTTokenFlow(
        externalCustomerId: String,
        accessToken: String,
    ) {
        // Errors and non-Success results fall back to starting the SDK with defaults, since
        // clearData has already run.
        viewModelScope.launch {
            oneTrustUseCase
                .fetchOneTrustJwt(
                    customerId = externalCustomerId,
                    xAppHeader = "MOBILE_APP_ANDROID",
                    authorization = accessToken
                )
                .onStart { }
                .catch { oneTrustManager.startSdk(otConfigParams) }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The customer id is looked up again here, not taken from the request,
                            // so it can be null even after a successful fetch.
                            oneTrustManager.startSdk(
                                otConfigParams = otConfigParams,
                                externalCustomerId = fetchExternalCustomerId(),
                                jwtToken = result.value.jwt_token
                            )
                        }

                        else -> oneTrustManager.startSdk(otConfigParams)
                    }
                }
        }
    }
}
