package com.valvirex.bronga.domain.home.profile.account.model

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** The registration answer: the new customer's ids and email. */
data class AccountRegisteredDTO(
    val customerId: String? = null,
    val externalCustomerId: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
) {
    /** A registered customer is a new, not yet signed-in account until the automatic sign-in ends. */
    fun accountRegisteredToDomain(): Account = Account(
        userEmail = email,
        userId = customerId,
        externalCustomerId = externalCustomerId,
        firstName = firstName,
        lastName = lastName,
        userLoggedStatus = AccountLoggedStatus.GuestStatus,
        isNewAccount = true,
    )
}
