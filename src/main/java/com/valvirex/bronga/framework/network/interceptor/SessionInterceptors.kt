package com.valvirex.bronga.framework.network.interceptor

import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import contracts.AuthSessionContract
import monitoring.NewRelicClient
import okhttp3.Interceptor
import token.TokenRefresher

/**
 * The token-refresh interceptor of the app's API clients: renews the session through
 * [authSession] before a request when it is due, and once after a token error; new tokens go to
 * [onTokensRefreshed], the value retried with to [stateHolder].
 */
fun tokenRefreshInterceptor(
    authSession: AuthSessionContract,
    newRelicClient: NewRelicClient,
    onTokensRefreshed: (RefreshTokenResponse) -> Unit = {},
    stateHolder: SessionStateHolder = SessionStateHolder(),
): Interceptor = TokenRefreshInterceptor(authSession, TokenRefresher(authSession, onTokensRefreshed), newRelicClient, stateHolder = stateHolder)
