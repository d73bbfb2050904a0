/*
 * Drives the loyalty-tier section of a product page. selectTier maps the chosen tier and the
 * sign-in status into a LoyaltyTierState. It then calls fetchTier, which resolves the user's
 * actual tier from the wallet. Each result is published through its own LiveData, exposed
 * read-only by the getters. The two updates run in separate coroutines with no ordering between
 * them, and CARD_MEMBER fetches the wallet in both. The allowed flag is written only through
 * setAllowed and is not read in this class.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sytezo.LoyaltyTier
import wallet.WalletUseCase
import result.Failure
import result.Success
import kotlinx.coroutines.launch
import signin.SignedInStatusUseCase

class LoyaltyTierViewModel(
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val walletUseCase: WalletUseCase
) : ViewModel() {

    /**
     * Starts at Idle so observers get a value before any tier is selected.
     */
    private val state = MutableLiveData<LoyaltyTierState>(LoyaltyTierState.Idle)
    /**
     * Has no initial value, so observers receive nothing until setAllowed is called.
     */
    private val allowed = MutableLiveData<Boolean>()
    /**
     * Stays empty until the first fetchTier result arrives.
     */
    private val tier = MutableLiveData<LoyaltyTier>()

    fun getAllowed(): LiveData<Boolean> = allowed
    fun getState(): LiveData<LoyaltyTierState> = state

    fun selectTier(tier: LoyaltyTier) {
        viewModelScope.launch {
            when (tier) {
                LoyaltyTier.NONE -> {
                    state.value = LoyaltyTierState.Idle
                }

                LoyaltyTier.CARD_MEMBER -> {
                    if (signedInStatusUseCase.isSignedIn()) {
                        // A Failure leaves state unchanged, so the previous state stays visible,
                        // while a null result counts as Unavailable.
                        when (val result = walletUseCase.fetchWallet()) {
                            is Success -> {
                                state.value = when {
                                    // hasCards must be exactly true; null data or a null flag
                                    // gives NoCards.
                                    result.data?.hasCards == true -> LoyaltyTierState.HasCards
                                    else -> LoyaltyTierState.NoCards
                                }
                            }

                            is Failure -> {
                                // no-op
                            }

                            null -> {
                                state.value = LoyaltyTierState.Unavailable
                            }
                        }
                    } else {
                        state.value = LoyaltyTierState.Unavailable
                    }
                }

                LoyaltyTier.CORE -> {
                    // For CORE, ENTHUSIAST and ICON only sign-in is checked, not the wallet: a
                    // signed-in user gets that tier's state, anyone else gets Inactive.
                    state.value = when (signedInStatusUseCase.isSignedIn()) {
                        true -> LoyaltyTierState.Core
                        false -> LoyaltyTierState.Inactive
                    }
                }

                LoyaltyTier.ENTHUSIAST -> {
                    state.value = when (signedInStatusUseCase.isSignedIn()) {
                        true -> LoyaltyTierState.Enthusiast
                        false -> LoyaltyTierState.Inactive
                    }
                }

                LoyaltyTier.ICON -> {
                    state.value = when (signedInStatusUseCase.isSignedIn()) {
                        true -> LoyaltyTierState.Icon
                        false -> LoyaltyTierState.Inactive
                    }
                }
            }
        }
        // Runs on every selection, NONE included.
        fetchTier()
    }

    fun getTier(): LiveData<LoyaltyTier> = tier

    // Resolves the signed-in user's loyalty tier from the wallet, NONE otherwise
    private fun fetchTier() {
        viewModelScope.launch {
            tier.value = when (signedInStatusUseCase.isSignedIn()) {
                true -> when (val result = walletUseCase.fetchWallet()) {
                    is Success -> {
                        // Compares the wallet's tier text with each tierName(). For example, text
                        // equal to ICON.tierName() gives ICON, while null or any other text gives
                        // NONE.
                        when (result.data?.mtl?.tierStatus?.tier) {
                            LoyaltyTier.CORE.tierName() -> LoyaltyTier.CORE
                            LoyaltyTier.ENTHUSIAST.tierName() -> LoyaltyTier.ENTHUSIAST
                            LoyaltyTier.ICON.tierName() -> LoyaltyTier.ICON
                            else -> LoyaltyTier.NONE
                        }
                    }

                    else -> {
                        // Any result other than Success, including Failure or null, yields NONE.
                        LoyaltyTier.NONE
                    }
                }

                false -> LoyaltyTier.NONE
            }
        }
    }

    fun setAllowed(allowed: Boolean) {
        // Setting a LiveData value this way must happen on the main thread.
        this.allowed.value = allowed
    }
}
