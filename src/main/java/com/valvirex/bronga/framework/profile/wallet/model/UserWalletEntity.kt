/*
 * The wallet holder's name; both parts default to empty strings.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class UserWalletEntity(
    val firstName: String = "",
    val lastName: String = ""
)
