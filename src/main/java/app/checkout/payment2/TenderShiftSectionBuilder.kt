/*
 * Builds the tender-shift card row from the resolved card values plus a branded card message from
 * the base class, using the plain pay-with-card offer text because exclusive items are not
 * considered here.
 */
package app.checkout.payment2

import android.content.Context
import android.view.View
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import payment.CheckoutPaymentMethod
import spannable.SpannableStringProvider

class TenderShiftSectionBuilder(
    context: Context,
    cardValidator: CardValidatorImpl,
    spannableStringProvider: SpannableStringProvider
) : AbstractPaymentSectionBuilder(context, cardValidator, spannableStringProvider) {

    override fun buildPaymentSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: MelteNexItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection =
        MelteNexItem.PaymentMethodWithTenderShiftMessageAcceleratedItem(
            creditCardIcon,
            paymentMethodText,
            creditCardNotification,
            buttonText,
            brandedCardMessageSection = buildBrandedCardMessageSection(paymentMethods, switchedToBrandedCard, false),
            paymentMethodNotificationVisibility = if (creditCardNotification == null) View.GONE else View.VISIBLE
        )
}
