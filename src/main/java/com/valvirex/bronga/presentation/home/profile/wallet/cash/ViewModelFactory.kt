/*
 * ViewModel factory that builds WalletCashViewModel from the fragment's walletService and
 * walletMapper.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.cash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import walletcash.WalletCashViewModel

internal class ViewModelFactory(private val fragment: WalletGapCashSuperCashFragment) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is ignored, so the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WalletCashViewModel(fragment.walletService(), fragment.walletMapper()) as T
}
