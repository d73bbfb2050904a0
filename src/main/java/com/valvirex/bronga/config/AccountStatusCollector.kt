package com.valvirex.bronga.config

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import common.flow.i_2
import persistentdata.PersistentData

/**
 * Each status emitted by the flow is posted once as a session-recognition event.
 */
class AccountStatusCollector(private val app: BrongaApp) : i_2<AccountLoggedStatus> {
    override suspend fun emit(value: AccountLoggedStatus) {
        handleAccountStatus(value)
    }

    private suspend fun handleAccountStatus(status: AccountLoggedStatus) {
        BrongaApp.serviceLocatorOf(app).getEventBus().post(PersistentData.SessionRecognition(status.sessionRecognitionStatusAnalytics))
    }
}
