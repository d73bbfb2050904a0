package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import app.lifecycle.SingleLiveEvent

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvirex.bronga.presentation.home.profile.wallet.model.WalletInformation
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel

import kotlinx.coroutines.launch

import personalization.repository.PersonalizationInfoProvider
import wallet.loyalty.LoyaltyCardInfoMapper

class MyRewardsContainerViewModel internal constructor(
    private val personalizationService: PersonalizationInfoProvider,
    private val loyaltyCardInfoUiMapper: LoyaltyCardInfoMapper
) : ViewModel() {

    private val state = SingleLiveEvent<MyRewardsContainerState>()
    private val loyaltyCardInfo = SingleLiveEvent<LoyaltyCardInfoUiModel>()
    private val initialTab = SingleLiveEvent<String?>()
    private val pointsChanges = MutableLiveData(0)

    fun getLoyaltyCardInfo(): LiveData<LoyaltyCardInfoUiModel> = loyaltyCardInfo

    fun loadPersonalizationInfo() {
        // Cancelled with viewModelScope, so no card info is emitted after the ViewModel is
        // cleared.
        viewModelScope.launch {
            val personalizationInfo = personalizationService.getPersonalizationInformation()
            loyaltyCardInfo.value = loyaltyCardInfoUiMapper.toUiModel(personalizationInfo)
        }
    }

    fun getState(): LiveData<MyRewardsContainerState> = state

    /**
     * How many times the member's points changed on my rewards (a donation, a code turned in): each
     * tab shows the wallet on the first value and reads it again on every later one.
     */
    fun getPointsChanges(): LiveData<Int> = pointsChanges

    /** The wallet holding the member's new points is stored. */
    fun onPointsChanged() {
        pointsChanges.value = (pointsChanges.value ?: 0) + 1
    }

    fun clearInitialTab() {
        initialTab.value = null
    }

    /**
     * Example: set("A") stores "A"; set("A") again stores ""; the next call with any name stores
     * "NO_REDIRECT", which holds until clearInitialTab resets it to null.
     */
    fun setInitialTab(initialTabName: String?) {
        /* "NO_REDIRECT" blocks any further redirection */
        if (initialTab.value == "NO_REDIRECT") return

        /* An empty value marks a tab that has already been redirected to */
        if (initialTab.value == "") {
            initialTab.value = "NO_REDIRECT"
            return
        }

        // A different name replaces the current one; only repeating it consumes it.
        initialTab.value = if (initialTab.value == initialTabName) {
            ""
        } else {
            initialTabName
        }
    }

    fun updateState(walletInformation: WalletInformation?) {
        // A null wallet or a null membership flag hides the container.
        val loyaltyMember = walletInformation?.wallet?.isLoyaltyMember
        val state = when {
            (loyaltyMember == null) -> MyRewardsContainerState.Hidden

            !loyaltyMember -> MyRewardsContainerState.NotLoyaltyMember

            // Null and the consumed "" marker both open with no preset tab.
            initialTab.value.isNullOrEmpty() -> MyRewardsContainerState.OnShowNormalUi(null)

            else -> MyRewardsContainerState.OnShowNormalUi(initialTab.value)
        }

        this.state.value = state
    }

    @Keep
    sealed class MyRewardsContainerState {
        object Hidden : MyRewardsContainerState()

        object NotLoyaltyMember : MyRewardsContainerState()

        data class OnShowNormalUi(val initialTab: String?) : MyRewardsContainerState()
    }
}
