package com.valvirex.bronga.config

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in state of the account as a flow: each distinct change is emitted once. Sign-in,
 * sign-out and guest checkout report the new state through update.
 */
class AccountStatusRepository(initial: AccountLoggedStatus = AccountLoggedStatus.AnonymousStatus) {
    private val status = MutableStateFlow(initial)

    fun getAccountStatusFlow(): StateFlow<AccountLoggedStatus> = status

    fun current(): AccountLoggedStatus = status.value

    fun update(newStatus: AccountLoggedStatus) {
        status.value = newStatus
    }
}
