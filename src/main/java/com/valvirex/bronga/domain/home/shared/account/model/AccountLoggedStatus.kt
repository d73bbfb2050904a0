/*
 * Models an account's session state as five singleton statuses. Each status carries a distinct
 * integer code from the companion and maps to an analytics label.
 */
package com.valvirex.bronga.domain.home.shared.account.model

sealed class AccountLoggedStatus private constructor(val status: Int) {

    data object AuthenticatedStatus : AccountLoggedStatus(status = AUTHENTICATED_STATUS_CODE)
    data object RecognizedAuthenticatedStatus : AccountLoggedStatus(status = RECOGNIZED_AUTHENTICATED_STATUS_CODE)
    data object AnonymousStatus : AccountLoggedStatus(status = ANONYMOUS_STATUS_CODE)
    data object GuestStatus : AccountLoggedStatus(status = GUEST_STATUS_CODE)
    data object RecognizedGuestStatus : AccountLoggedStatus(status = RECOGNIZED_GUEST_STATUS_CODE)

    fun getSessionRecognitionStatusAnalytics(): String {
        /**
         * The when is exhaustive over the sealed subclasses, so adding a status forces a new
         * branch. Both recognized variants report "recognized", and AnonymousStatus reports
         * "unrecognized".
         */
        return when (this) {
            is AuthenticatedStatus -> "authenticated"
            is RecognizedAuthenticatedStatus ,
            RecognizedGuestStatus -> "recognized"
            is GuestStatus -> "guest"
            is AnonymousStatus -> "unrecognized"
        }
    }

    /**
     * The codes run from 1 to 5, one per subclass, so each status value identifies exactly one
     * state.
     */
    companion object {
        const val AUTHENTICATED_STATUS_CODE = 1
        const val RECOGNIZED_AUTHENTICATED_STATUS_CODE = 2
        const val ANONYMOUS_STATUS_CODE = 3
        const val GUEST_STATUS_CODE = 4
        const val RECOGNIZED_GUEST_STATUS_CODE = 5
    }
}
