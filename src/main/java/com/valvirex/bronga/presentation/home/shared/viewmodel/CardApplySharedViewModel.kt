/*
 * Starts a card application and reports its progress through LiveData. onApplyClicked first checks
 * the account's signed-in status and emits GoToLannoTra instead of applying when the account is
 * not authenticated. onApplyClickedDirect skips that check. Both paths end in applyForCard, which
 * resolves an apply data code and a source type through CardApplyDataHelper. It then collects the
 * CardApplyService flow, keeping loading true while the flow runs and turning each Success or
 * Failure into ShowSuccess or ShowError.
 */
package com.valvirex.bronga.presentation.home.shared.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardapply.CardApplyService
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelper
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import result.Failure
import result.Success
import app.savings.SavingsCalculatorGate
import signin.SignedInStatusUseCase
import app.util.setValueSafely

class CardApplySharedViewModel(
    private val cardApplyService: CardApplyService,
    private val cardApplyDataHelper: CardApplyDataHelper,
    private val walletFeatureFlagsHelper: SavingsCalculatorGate,
    private val signedInStatusUseCase: SignedInStatusUseCase
) : ViewModel() {

    private val _events = SingleLiveEvent<ApplyCardEvent>()
    val events: LiveData<ApplyCardEvent> get() = _events

    private var _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    fun onApplyClicked(
        environment: BarclaysEnvironment,
        comingFromType: CardApplyDataHelperImpl.ComingFromType
    ) {
        // Each click starts a new coroutine in viewModelScope, so repeated clicks can run several
        // applications at once, and all of them are cancelled when the ViewModel is cleared.
        viewModelScope.launch { checkAuthAndApply(environment, comingFromType) }
    }

    fun onApplyClickedDirect(
        environment: BarclaysEnvironment,
        comingFromType: CardApplyDataHelperImpl.ComingFromType
    ) {
        viewModelScope.launch { applyForCard(environment, comingFromType) }
    }

    private suspend fun checkAuthAndApply(
        barclaysEnvironment: BarclaysEnvironment,
        comingFromType: CardApplyDataHelperImpl.ComingFromType
    ) {
        // Any status other than AuthenticatedStatus counts as signed out and sends the user away
        // without calling the service.
        if (signedInStatusUseCase.getAccountLoggedStatus() != AccountLoggedStatus.AuthenticatedStatus) {
            _events.setValueSafely(ApplyCardEvent.GoToLannoTra(comingFromType))
            return
        }
        applyForCard(barclaysEnvironment, comingFromType)
    }

    private suspend fun applyForCard(
        barclaysEnvironment: BarclaysEnvironment,
        comingFromType: CardApplyDataHelperImpl.ComingFromType
    ) {
        // A home entry point's own code wins only when it is non-empty. For example,
        // ComingFromHomeType with code "" and any non-home type both use the helper's code
        // instead.
        val applyDataCode = (comingFromType as? CardApplyDataHelperImpl.ComingFromType.ComingFromHomeType)?.code?.takeIf { it.isNotEmpty() }
            ?: cardApplyDataHelper.getApplyDataCode(comingFromType)
        val finalPreApplySourceType = cardApplyDataHelper.getPreApplySourceType(comingFromType)

        cardApplyService.applyForCard(barclaysEnvironment, applyDataCode, finalPreApplySourceType)
            .onStart { _loading.value = true }
            .onCompletion { _loading.value = false }
            .collect { result ->
                when (result) {
                    is Success -> _events.value = ApplyCardEvent.ShowSuccess
                    is Failure -> _events.value = ApplyCardEvent.ShowError
                }
            }
    }

    @Keep
    sealed class ApplyCardEvent {
        @Keep
        data class GoToWebApply(val url: String) : ApplyCardEvent()

        @Keep
        data class GoToLannoTra(val comingFromType: CardApplyDataHelperImpl.ComingFromType) : ApplyCardEvent()

        object ShowSuccess : ApplyCardEvent()
        object ShowError : ApplyCardEvent()
    }
}
