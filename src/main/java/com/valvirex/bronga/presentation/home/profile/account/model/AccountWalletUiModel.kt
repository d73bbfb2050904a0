package com.valvirex.bronga.presentation.home.profile.account.model

import com.valvirex.bronga.presentation.home.profile.wallet.barclays.OnBarclaysDeepLinkNavStatus
import com.valvirex.bronga.presentation.home.shared.WalletItem

/** A row of the account screen's store-card section. */
sealed class AccountWalletUiModel {
    /** Shown while no store-card session is saved: its tap leads to [navStatus]. */
    data class BarclaysSignIn(
        val title: String,
        val callToAction: String,
        val navStatus: OnBarclaysDeepLinkNavStatus = OnBarclaysDeepLinkNavStatus.OpenCardSignIn,
    ) : AccountWalletUiModel()

    data class BarclaysCardUiModel(val card: WalletItem.BarclaysCardItem) : AccountWalletUiModel()
}
