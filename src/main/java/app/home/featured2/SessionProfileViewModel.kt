/*
 * Holds state for the session profile screen: registration events, one-shot web URL and
 * logged-status events, and the current tab position. The tab position is kept in the
 * SavedStateHandle so it survives process recreation. Screen tracking is delegated to a presenter
 * built from the analytics service. Posting a registration event also sets the value-center screen
 * type and enables its flag.
 */
package app.home.featured2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.util.setValueSafely
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import kotlinx.coroutines.launch
import analytics.AnalyticsService
import valuecenter.ValueCenterFlagUseCase
import account.AccountUseCase
import app.session2.PageTracker

class SessionProfileViewModel(
    private val valueCenterFlagUseCase: ValueCenterFlagUseCase,
    private val accountUseCase: AccountUseCase,
    analyticsService: AnalyticsService,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(),
    PageTracker by (SessionProfilePresenter(analyticsService)) {
    companion object {
        private const val CURRENT_TAB_POSITION_KEY = "currentTabPosition"
    }

    sealed class RegistrationEvent {
        data class OnAutomaticSignInError(val errorMessageId: Int) : RegistrationEvent()
        object AutoSignInDismissed : RegistrationEvent()
        data class OnExistingUser(val account: Account) : RegistrationEvent()
    }

    /**
     * Unlike the two event streams below, this is a MutableLiveData, which redelivers its latest
     * value to each new observer.
     */
    private val registrationEvents = MutableLiveData<RegistrationEvent>()
    fun getRegistrationEvents(): LiveData<RegistrationEvent> = registrationEvents

    private val webUrlEvents = SingleLiveEvent<Pair<String, String>>()
    fun getWebUrlEvents(): LiveData<Pair<String, String>> = webUrlEvents

    private val loggedStatusEvents = SingleLiveEvent<AccountLoggedStatus>()
    fun getLoggedStatus(): LiveData<AccountLoggedStatus> = loggedStatusEvents

    /**
     * Returns 0 when no position has been saved yet.
     */
    fun getCurrentTabPosition(): Int = savedStateHandle.get<Int>(CURRENT_TAB_POSITION_KEY) ?: 0

    fun loadUserLoggedStatus() {
        viewModelScope.launch {
            // Nothing is posted when there is no account or its logged status is null.
            accountUseCase.getAccount()?.userLoggedStatus?.let {
                loggedStatusEvents.setValueSafely(it)
            }
        }
    }

    /**
     * The title defaults to an empty string, and the pair is emitted with the url first and the
     * title second.
     */
    fun postWebUrl(url: String, title: String = "") {
        webUrlEvents.setValueSafely(url to title)
    }

    fun postAutomaticSignInError(errorMessageId: Int) {
        registrationEvents.setValueSafely(RegistrationEvent.OnAutomaticSignInError(errorMessageId))
    }

    fun postRegistrationEvent(registrationEvent: RegistrationEvent, screenType: String?) {
        registrationEvents.setValueSafely(registrationEvent)
        // A null screen type is stored as an empty string, and the flag is enabled on every call.
        valueCenterFlagUseCase.setScreenType(screenType ?: "")
        valueCenterFlagUseCase.setFlagEnabled(true)
    }

    fun setCurrentTabPosition(position: Int) {
        savedStateHandle[CURRENT_TAB_POSITION_KEY] = position
    }

    fun postExistingUser(account: Account) {
        registrationEvents.setValueSafely(RegistrationEvent.OnExistingUser(account))
    }
}
