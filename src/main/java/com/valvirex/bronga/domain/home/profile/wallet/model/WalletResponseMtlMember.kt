/*
 * Member data with an optional date of birth that defaults to null.
 */
package com.valvirex.bronga.domain.home.profile.wallet.model

data class WalletResponseMtlMember(val dateOfBirth: String? = null)
