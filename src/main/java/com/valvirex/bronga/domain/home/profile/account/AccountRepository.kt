package com.valvirex.bronga.domain.home.profile.account

import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** The one account stored on this device. */
interface AccountRepository {
    suspend fun getAccount(): Account?

    /** Replaces the stored account with this one. */
    suspend fun saveAccount(account: Account)

    suspend fun deleteAccount()

    /** The stored account's status; anonymous when no account is stored. */
    suspend fun getAccountStatus(): AccountLoggedStatus
}
