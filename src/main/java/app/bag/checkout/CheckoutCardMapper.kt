/*
 * Builds a CheckoutCard from a token, a raw card number and an expiry date, and asks the injected
 * validator for validity, masking and card type.
 */
package app.bag.checkout

import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard

class CheckoutCardMapper(
    private val cardValidatorImpl: CardValidatorImpl
) {

    /** Creates a CheckoutCard for the given card */
    fun createCheckoutCard(
        cardToken: String,
        cardNumber: String,
        expirationDate: String
    ): CheckoutCard {
        // The raw number feeds four fields but is not stored itself, and takeLast(4) returns the
        // whole string when it is shorter than four characters.
        return CheckoutCard(
            cardToken = cardToken,
            isCreditCardValid = cardValidatorImpl.isValidCardNumber(cardNumber),
            maskedCardNumber = cardValidatorImpl.maskCardNumber(cardNumber),
            lastFourDigits = cardNumber.takeLast(4),
            cardTypeDrawable = cardValidatorImpl.getCardTypeCodeFor(cardNumber),
            expirationDate = expirationDate
        )
    }
}
