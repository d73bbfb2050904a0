/*
 * Builds the card row for carts with card member exclusive items. If any stored method is a PLCC
 * or CBCC card, the row carries a branded card message from the base class with the exclusive
 * offer text. Otherwise it carries a fixed message saying the member has no branded card. In both
 * cases the notification row is visible only when the base class built an expired-card notice.
 */
package app.checkout.payment2

import android.content.Context
import android.view.View
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import payment.CheckoutPaymentMethod
import resources.StringResources
import spannable.SpannableStringProvider
import java.lang.ref.WeakReference

/**
 * Builder for the card member exclusive checkout payment section.
 */
class CardMemberExclusiveSectionBuilder(
    context: Context,
    private val cardValidator: CardValidatorImpl,
    spannableStringProvider: SpannableStringProvider
) : AbstractPaymentSectionBuilder(context, cardValidator, spannableStringProvider) {

    private val contextRef = WeakReference(context)

    override fun buildPaymentSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: MelteNexItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection =
        if (hasBrandedCardEligibleMethod(paymentMethods)) {
            // The switched flag passed to buildBrandedCardMessageSection comes from the default
            // card's type rather than from the caller's switchedToBrandedCard. A branded default
            // therefore shows the fixed switched message, and any other default gets a recommended
            // branded card with the exclusive offer text.
            MelteNexItem.PaymentMethodWithTenderShiftMessageAcceleratedItem(
                creditCardIcon,
                paymentMethodText,
                creditCardNotification,
                buttonText,
                buildBrandedCardMessageSection(paymentMethods, isDefaultCardBranded(paymentMethods), true),
                true,
                if (creditCardNotification != null) View.VISIBLE else View.GONE
            )
        } else {
            MelteNexItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem(
                creditCardIcon,
                paymentMethodText,
                creditCardNotification,
                buttonText,
                buildCardMemberExclusiveMessage(),
                if (creditCardNotification != null) View.VISIBLE else View.GONE
            )
        }

    /**
     * Uses the offer_card drawable and sets no cardId, since there is no branded card to point at.
     */
    private fun buildCardMemberExclusiveMessage(): MelteNexItem.BrandedCardMessageSection =
        MelteNexItem.BrandedCardMessageSection(
            brandCardIcon = R.drawable.offer_card,
            message = StringResources.getString(contextRef, R.string.card_member_exclusive_no_branded_card_msg)
        )

    /**
     * Checks if at least one payment method is a PLCC or CBCC card.
     */
    private fun hasBrandedCardEligibleMethod(
        paymentMethods: List<CheckoutPaymentMethod>?
    ) = paymentMethods?.any {
        // A null or empty list gives false, which selects the no-branded-card item.
        cardValidator.isPlccOrCbccBackendType(it.card.cardType)
    } ?: false

    /**
     * Checks if the user's default payment method is branded (PLCC or CBCC).
     */
    private fun isDefaultCardBranded(
        paymentMethods: List<CheckoutPaymentMethod>?
    ) = cardValidator.isPlccOrCbccBackendType(paymentMethods?.find { it.isDefault }?.card?.cardType ?: "")

}
