package com.valvirex.bronga.domain.home.profile.account.model

/** What the register form sends: the new account (names, email, password, phone) and the opt-ins. */
data class RegistrationAccount(
    val account: Account,
    val zipCode: String? = null,
    val emailOptIn: Boolean = false,
)
