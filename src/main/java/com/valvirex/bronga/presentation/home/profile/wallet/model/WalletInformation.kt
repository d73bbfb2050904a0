package com.valvirex.bronga.presentation.home.profile.wallet.model

import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet

/** The wallet as the rewards screens read it; null when it could not be read. */
data class WalletInformation(val wallet: Wallet?)
