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
    val expirationDate: Date? get() = expiryDate
    /** "Use code ..." with the tappable code. */
    val subtitle: Spannable get() = promoCodeLabel
}
