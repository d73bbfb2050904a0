package com.valvirex.bronga.domain.home.profile.account

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** How the device's shopper is signed in, as the stored account says. */
interface SignedInStatusRepository {
    suspend fun getSignedInStatus(): AccountLoggedStatus
}
