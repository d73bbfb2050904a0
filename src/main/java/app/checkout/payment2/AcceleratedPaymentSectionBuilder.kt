/*
 * Builds the plain accelerated-checkout card row by placing the values resolved by
 * AbstractPaymentSectionBuilder into a PaymentMethodAcceleratedItem, with no branded card message.
 */
package app.checkout.payment2

import android.content.Context
import android.view.View
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import payment.CheckoutPaymentMethod
import spannable.SpannableStringProvider

class AcceleratedPaymentSectionBuilder(
    context: Context,
    cardValidator: CardValidatorImpl,
    spannableStringProvider: SpannableStringProvider
) : AbstractPaymentSectionBuilder(context, cardValidator, spannableStringProvider) {

    /**
     * Never returns null, so once the base class has found a default card this subclass always
     * yields a row. The notification row is VISIBLE exactly when an expired-card notice was built
     * and GONE otherwise, and the savings calculator item is passed on as given, possibly null.
     */
    override fun buildPaymentSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        switchedToBrandedCard: Boolean,
        creditCardIcon: Int,
        paymentMethodText: String,
        creditCardNotification: MelteNexItem.CreditCardNotification?,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection =
        MelteNexItem.PaymentMethodAcceleratedItem(
            creditCardIcon,
            paymentMethodText,
            creditCardNotification,
            buttonText,
            uiSavingsCalculatorItem,
            if (creditCardNotification != null) View.VISIBLE else View.GONE
        )
}
