/*
 * Collects account login statuses and posts each status's session recognition analytics value on
 * the app's event bus as persistent data, reaching the bus through the app's service locator.
 */
package com.valvirex.bronga.config

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.FlowCollector
import persistentdata.PersistentData

class AccountStatusCollector(private val app: BrongaApp) : FlowCollector<AccountLoggedStatus> {
    override suspend fun emit(value: AccountLoggedStatus) {
        handleAccountStatus(value)
    }

    private suspend fun handleAccountStatus(status: AccountLoggedStatus) {
        BrongaApp.serviceLocatorOf(app).getEventBus().post(PersistentData.SessionRecognition(status.getSessionRecognitionStatusAnalytics()))
    }
}
