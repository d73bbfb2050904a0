package com.valvirex.bronga.framework.network.interceptor

import result.ApiError

/**
 * Outcome of the last token refresh: the Authorization value to retry with, or the error that
 * ended the refresh.
 */
class SessionStateHolder {
    @Volatile
    var authorization: String? = null
        private set

    @Volatile
    var error: ApiError? = null
        private set

    fun onRefreshed(authorization: String) {
        error = null
        this.authorization = authorization
    }

    fun onRefreshFailed(error: ApiError) {
        authorization = null
        this.error = error
    }

    /** Forgets the outcome (sign-out: the Authorization value was the signed-out shopper's). */
    fun clear() {
        authorization = null
        error = null
    }
}
