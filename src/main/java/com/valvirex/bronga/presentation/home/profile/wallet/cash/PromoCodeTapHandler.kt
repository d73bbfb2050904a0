/*
 * Callback that passes each tapped promo code straight to the fragment's onPromoCodeTapped.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.cash

internal class PromoCodeTapHandler(private val fragment: WalletGapCashSuperCashFragment) : Function1<String, Unit> {
    override fun invoke(promoCode: String): Unit = fragment.onPromoCodeTapped(promoCode)
}
