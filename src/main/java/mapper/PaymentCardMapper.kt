package mapper

import app.ui.convertDateFormat
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.profile.account.payment.model.BillingAddress
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentObject
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormPaymentCard

/**
 * Builds the card to save from the two parts of the add-card form: the card (whose number goes
 * as the vault's [toPaymentCard] cardNumberCheckResult, with only its last four digits kept) and
 * its billing address.
 */
class PaymentCardMapper(private val cardValidator: CardValidatorImpl = CardValidatorImpl()) {

    fun toPaymentCard(address: FormAddress, paymentMethod: FormPaymentCard, cardNumberCheckResult: String): PaymentCard {
        val digits = paymentMethod.cardNumber.filter(Char::isDigit)
        return PaymentCard(
            paymentObject = PaymentObject(
                cardNumber = cardNumberCheckResult,
                lastFour = digits.takeLast(LAST_FOUR),
                billingAddress = BillingAddress(
                    firstName = address.firstName,
                    lastName = address.lastName,
                    address1 = address.addressLine1,
                    address2 = address.addressLine2,
                    city = address.city,
                    state = address.state,
                    zip = address.zipCode,
                    country = COUNTRY,
                    phone = address.dayPhone
                ),
                cardType = cardValidator.getCardTypeName(cardValidator.getCardTypeCodeFor(digits).orEmpty()),
                // The form's MM/YY becomes the wallet's MM-YYYY.
                expirationDate = if (paymentMethod.expirationDate.isBlank()) "" else
                    convertDateFormat(paymentMethod.expirationDate, "MM/yy", "MM-yyyy")
            )
        )
    }

    private companion object {
        const val LAST_FOUR = 4
        const val COUNTRY = "US"
    }
}
