package app.wallet.model

import android.text.Spannable
import java.util.Date

/**
 * One cash offer or loyalty reward as the wallet shows it: amount, the dates it can be used, its
 * terms link and its code (tappable in [promoCodeLabel]).
 */
data class BonusCashOffer(
    val title: String,
    val priceLabel: String,
    val dateLabel: String,
    val expiryDate: Date?,
    val bonusPrice: String?,
    val isCapOne: Boolean,
    val isExpired: Boolean,
    val termsText: Spannable,
    val promoCodeLabel: Spannable,
    val promoCode: String,
    val barcode: String,
    val promotionId: String,
) {
    /** The dates it can be used, as the bonus-cash rows read them. */
    val description: String get() = dateLabel
    val amountText: String get() = priceLabel
    /** The dates it can be used, as the earn and redeem rows show them. */
    val expirationDate: String get() = dateLabel
    /** Rewards and offers here carry their end date only. */
    val startDate: Date? get() = null
    val legalTerms: Spannable get() = termsText
    val barCode: String get() = barcode
    /** An offer without a code has nothing to show at the register. */
    val hidePromo: Boolean get() = promoCode.isEmpty()
    val imageUrl: String? get() = null
    /** "Use code ..." with the tappable code. */
    val subtitle: Spannable get() = promoCodeLabel
}
