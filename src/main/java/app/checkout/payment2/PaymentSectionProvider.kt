/*
 * Declares the single entry point that turns payment methods, wallet flags, the branded-card
 * switch state, savings data and button text into a payment row, or into null when none applies.
 */
package app.checkout.payment2

import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import payment.CheckoutPaymentMethod

interface PaymentSectionProvider {
    fun getPaymentSection(
        paymentMethods: List<CheckoutPaymentMethod>?,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        switchedToBrandedCard: Boolean,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence,
    ): MelteNexItem.PaymentMethodSection?
}
