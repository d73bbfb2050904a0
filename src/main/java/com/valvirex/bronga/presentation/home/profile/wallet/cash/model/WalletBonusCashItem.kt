package com.valvirex.bronga.presentation.home.profile.wallet.cash.model

import android.text.Spannable
import java.util.Date

/** A row of one brand's bonus cash screen: the brand's total first, then each offer. */
sealed class WalletBonusCashItem {
    data class BonusCashSummaryItem(
        val amountColor: Int,
        val taglineColor: Int,
        val userName: String,
        val specialValue: Double,
        val bonusHeaderText: String,
    ) : WalletBonusCashItem()

    data class BonusCashItem(
        val title: String,
        val description: String,
        val amountText: String,
        val promoCode: String,
        val expirationDate: Date?,
        val subtitle: Spannable,
    ) : WalletBonusCashItem()
}
