/*
 * Turns a checkout's stored payment methods and wallet flags into the payment row shown at review,
 * plus an optional branded card message. getPaymentSection picks PayPal, then Afterpay, then the
 * default card. The card path resolves icon, label text and an expired-card notice, then hands
 * them to the subclass's buildPaymentSection, which decides the final item type. Subclasses can
 * also call buildBrandedCardMessageSection, which returns either a fixed switched message or a
 * recommendation for one branded card chosen by selectPreferredCard.
 */
package app.checkout.payment2

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import brand.BrandResolver
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.ui.widget.AppConfig
import payment.CheckoutPaymentMethod
import resources.StringResources
import spannable.SpannableStringProvider
import java.lang.ref.WeakReference

abstract class AbstractPaymentSectionBuilder(
    private val context: Context,
    private val cardValidator: CardValidatorImpl,
    private val spannableStringProvider: SpannableStringProvider,
) : PaymentSectionProvider {

    /**
     * StringResources lookups go through this reference, while color lookups and some strings read
     * the context held directly.
     */
    private val contextRef = WeakReference(context)

    override fun getPaymentSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        switchedToBrandedCard: Boolean,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection? = when {
        // PayPal is checked before Afterpay, so with both flags true the PayPal row wins and the
        // stored cards are ignored.
        isPayPalApplied -> buildPayPalSection(buttonText)
        isAfterpayApplied -> buildAfterpaySection(buttonText)
        else -> buildCreditCardSection(paymentMethods, switchedToBrandedCard, uiSavingsCalculatorItem, buttonText)
    }

    /**
     * Called from buildCreditCardSection with values already resolved for the default card; each
     * implementation chooses the item type and may return null.
     */
    abstract fun buildPaymentSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: MelteNexItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection?

    private fun findDefaultPaymentMethod(
        paymentMethods: List<CheckoutPaymentMethod>?
    ): CheckoutPaymentMethod? = paymentMethods?.find { it.isDefault }

    private fun buildPayPalSection(buttonText: CharSequence): MelteNexItem.PaymentMethodSection {
        val paypal = StringResources.getString(contextRef, R.string.paypal)
        // Wallet rows carry no card notice, so the notification row is set to GONE here and in the
        // Afterpay row below.
        return MelteNexItem.PaymentMethodAcceleratedItem(
            R.drawable.paypal,
            paypal,
            buttonText = buttonText,
            paymentMethodNotificationVisibility = View.GONE,
        )
    }

    private fun buildAfterpaySection(buttonText: CharSequence): MelteNexItem.PaymentMethodSection {
        val afterpay = StringResources.getString(contextRef, R.string.afterpay)
        return MelteNexItem.PaymentMethodAcceleratedItem(
            R.drawable.afterpay,
            afterpay,
            buttonText = buttonText,
            paymentMethodNotificationVisibility = View.GONE,
        )
    }

    private fun buildCreditCardSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        switchedToBrandedCard: Boolean,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection? {
        // Returns null, so no row at all, when the list is null or no method is flagged isDefault;
        // only the first default found is used.
        val creditCard = findDefaultPaymentMethod(paymentMethods)?.card ?: return null
        val backendCardType = creditCard.cardType
        val creditCardIcon = cardValidator.getBackendCardLabelRes(backendCardType)
        // The label is the resolved card name, a space, then the last four digits: a name "Card"
        // with lastFour 1234 gives "Card 1234".
        val paymentMethodText = "${StringResources.getString(contextRef, cardValidator.getBackendCardIconRes(backendCardType))} ${creditCard.lastFour}"

        // The notice exists only for an expired card; otherwise it stays null, which the
        // subclasses turn into a hidden notification row.
        var creditCardNotification = creditCard.isExpired.takeIf { it }?.let {
            val expiredText = StringResources.getString(contextRef, R.string.expired)
            MelteNexItem.CreditCardNotification(
                errorIcon = R.drawable.ic_alert_warning,
                errorBackgroundColor = context.getColor(R.color.text_body_secondary),
                errorNotificationBackground = R.drawable.ic_chevron_right,
                errorNotificationText = spannableStringProvider.createSpannable(expiredText).apply {
                    setSpan(
                        ForegroundColorSpan(context.getColor(R.color.text_status_error)),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                },
            )
        }

        return buildPaymentSection(
            paymentMethods,
            switchedToBrandedCard,
            creditCardIcon,
            paymentMethodText,
            creditCardNotification,
            uiSavingsCalculatorItem,
            buttonText,
        )
    }

    /**
     * Builds the branded card message:
     * 1. If the payment was switched to a branded card -> a fixed switched message.
     * 2. Otherwise -> the card chosen by selectPreferredCard with the offer text.
     */
    fun buildBrandedCardMessageSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        switchedToBrandedCard: Boolean,
        hasCardMemberExclusiveItems: Boolean
    ): MelteNexItem.BrandedCardMessageSection? {
        // A null list yields no message even when switchedToBrandedCard is true, because this
        // check comes first.
        if (paymentMethods == null) return null
        if (switchedToBrandedCard) return buildSwitchedToBrandedCardMessage()
        val card = selectPreferredCard(paymentMethods) ?: return null
        val iconRes = cardValidator.getBackendCardLabelRes(card.card.cardType)
        val message = getCardMemberExclusiveText(hasCardMemberExclusiveItems)
        return MelteNexItem.BrandedCardMessageSection(
            cardId = card.card.id,
            brandCardIcon = iconRes,
            message = message
        )
    }

    // Prefers branded cards of the current brand, Mastercard ones first; otherwise any branded card, Mastercard ones first.
    private fun selectPreferredCard(
        paymentMethods: List<CheckoutPaymentMethod>
    ): CheckoutPaymentMethod? {
        // Only PLCC or CBCC types, as judged by the validator, are candidates; an empty result
        // makes selectPreferredCard return null.
        val brandedCards = paymentMethods.filter {
            cardValidator.isPlccOrCbccBackendType(it.card.cardType)
        }

        // If the brand cannot be resolved this is null, and then only cards whose cardBrand is
        // also null count as a brand match.
        val currentBrand = BrandResolver.resolve(AppConfig.config.brandCode)?.getBrandCode()

        val brandMatch = brandedCards.filter { it.card.cardBrand == currentBrand }
        val brandMastercardMatch = brandMatch.filter { cardValidator.isMastercardCbccBackendType(it.card.cardType) }

        // Take a CBCC Mastercard of another brand and a PLCC of the current brand: the PLCC is
        // chosen, because any brand match outranks the Mastercard preference across brands.
        return if (brandMatch.isNotEmpty()) {
            brandMastercardMatch.firstOrNull() ?: brandMatch.firstOrNull()
        } else {
            brandedCards
                .filter { cardValidator.isMastercardCbccBackendType(it.card.cardType) }
                .firstOrNull() ?: brandedCards.firstOrNull()
        }
    }

    /**
     * Shown when the payment was switched to a branded card.
     */
    private fun buildSwitchedToBrandedCardMessage(): MelteNexItem.BrandedCardMessageSection {
        val message = context.getString(R.string.toggle_branded_card_message)
        val spannable = spannableStringProvider.createSpannable(message)
        val textColor = context.getColor(R.color.text_brand_primary)
        // The bold, colored span stops one character before the first "(", which skips the space
        // in front of it. In "Switched to card (details)" the "(" is at 17, so the span covers 0
        // to 16, which is "Switched to card". The resource must contain "(" for the end to be
        // valid, since a missing one gives -2.
        val endIndex = spannable.indexOf("(") - 1
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(textColor), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // No cardId or icon is set here, unlike the recommended-card message.
        return MelteNexItem.BrandedCardMessageSection(
            message = spannable
        )
    }

    /**
     * With exclusive items the offer text is a spannable in the secondary body color; without them
     * it is the plain pay-with-card string.
     */
    private fun getCardMemberExclusiveText(hasCardMemberExclusiveItems: Boolean): CharSequence =
        if (hasCardMemberExclusiveItems) {
            context.getString(R.string.card_member_exclusives_offer_message).let {
                spannableStringProvider.createSpannable(it).apply {
                    setSpan(
                        ForegroundColorSpan(context.getColor(R.color.text_body_secondary)),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        } else StringResources.getString(contextRef, R.string.pay_with_card_offer_message)
}
