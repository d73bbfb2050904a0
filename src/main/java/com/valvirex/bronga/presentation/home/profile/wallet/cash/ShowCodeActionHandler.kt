/*
 * Callback that forwards the spannable text and its code to the fragment's showCodeAction,
 * unchanged.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.cash

import android.text.Spannable

internal class ShowCodeActionHandler(private val fragment: WalletGapCashSuperCashFragment) : Function2<Spannable, String, Unit> {
    override fun invoke(text: Spannable, code: String): Unit = fragment.showCodeAction(text, code)
}
