/*
 * Converts a domain PaymentCard into the AddPaymentMethodRequestBody payload. It copies the id,
 * every billing address field and every card field one to one, with no renaming, defaulting or
 * validation.
 */
package app.payment3

import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class PaymentCardMapper {
    fun map(paymentCard: PaymentCard): AddPaymentMethodRequestBody {
        // The nested constructors mirror the domain shape: paymentObject becomes PaymentCardInfo,
        // and its billingAddress becomes PaymentCardBillingAddress. The id is passed through
        // unchanged, including null.
        return AddPaymentMethodRequestBody(
            id = paymentCard.id,
            paymentObject = PaymentCardInfo(
                billingAddress = PaymentCardBillingAddress(
                    firstName = paymentCard.paymentObject.billingAddress.firstName,
                    lastName = paymentCard.paymentObject.billingAddress.lastName,
                    address1 = paymentCard.paymentObject.billingAddress.address1,
                    address2 = paymentCard.paymentObject.billingAddress.address2,
                    city = paymentCard.paymentObject.billingAddress.city,
                    state = paymentCard.paymentObject.billingAddress.state,
                    country = paymentCard.paymentObject.billingAddress.country,
                    zip = paymentCard.paymentObject.billingAddress.zip,
                    phone = paymentCard.paymentObject.billingAddress.phone
                ),
                expirationDate = paymentCard.paymentObject.expirationDate,
                cardType = paymentCard.paymentObject.cardType,
                cardBrand = paymentCard.paymentObject.cardBrand,
                temporary = paymentCard.paymentObject.temporary,
                lastFour = paymentCard.paymentObject.lastFour
            )
        )
    }
}
