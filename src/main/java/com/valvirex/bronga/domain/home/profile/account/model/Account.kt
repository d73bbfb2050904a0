package com.valvirex.bronga.domain.home.profile.account.model

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** The shopper's account as stored on this device: who signed in, and how. */
data class Account(
    var userType: String? = null,
    var userEmail: String? = null,
    var userId: String? = null,
    var allowsPush: Boolean = false,
    var userLoggedStatus: AccountLoggedStatus = AccountLoggedStatus.AnonymousStatus,
    var showAuthenticationError: Boolean = false,
    var externalCustomerId: String? = null,
    var localeCode: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var userPassword: String? = null,
    var isNewAccount: Boolean = false,
) {
    /** Signed in with credentials (now or recognized from an earlier sign-in). */
    fun isUserLoggedIn(): Boolean =
        userLoggedStatus == AccountLoggedStatus.AuthenticatedStatus ||
            userLoggedStatus == AccountLoggedStatus.RecognizedAuthenticatedStatus
}
