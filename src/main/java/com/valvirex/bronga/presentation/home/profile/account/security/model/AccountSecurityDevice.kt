package com.valvirex.bronga.presentation.home.profile.account.security.model

import androidx.annotation.DrawableRes

/** One signed-in device of the account's security screen: its icon, kind (mobile/web), name and last access text. */
data class AccountSecurityDevice(
    @DrawableRes val iconResId: Int,
    val type: String,
    val name: String,
    val lastAccess: String
)
