/*
 * Converts payment-card data between network shapes and domain models in three directions: a
 * parsed PaymentMethodResponse becomes a PaymentMethod, a new PaymentCard becomes a create request
 * body, and an UpdatePaymentCard becomes an update body. The injected CardFormatter is the one
 * collaborator. It names the card type on the way in and normalizes the full card number on the
 * way out. Apart from those calls, each method copies fields one to one, fills defaults for
 * missing values and splits the expiration date string on its first hyphen.
 */
package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import card.CardFormatter
import com.valvirex.bronga.domain.home.profile.account.payment.model.BillingAddress
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentObject
import com.valvirex.bronga.domain.home.profile.account.payment.model.UpdatePaymentCard

/**
 * Holds no state besides the formatter, so the three methods can be called in any order and any
 * number of times.
 */
class PaymentMethodsHeadlessMapper(private val cardValidator: CardFormatter) {

    /**
     * The domain cardNumber is filled with the formatter's name for cardType, because the response
     * carries only the last four digits, and the raw cardType is kept alongside it.
     */
    fun toDomainModel(paymentMethodResponse: PaymentMethodResponse): PaymentMethod {
        // A null billing id becomes "" and a null cvvValidated becomes false. The address is
        // always marked as the billing address and never as one to add to the address book.
        return PaymentMethod(
            paymentObject = PaymentObject(
                cardNumber = cardValidator.getCardTypeName(paymentMethodResponse.cardType),
                lastFour = paymentMethodResponse.lastFourDigits,
                billingAddress = BillingAddress(
                    billingId = paymentMethodResponse.billingAddress.id ?: "",
                    firstName = paymentMethodResponse.billingAddress.firstName,
                    lastName = paymentMethodResponse.billingAddress.lastName,
                    address1 = paymentMethodResponse.billingAddress.addressLine1,
                    address2 = paymentMethodResponse.billingAddress.addressLine2,
                    city = paymentMethodResponse.billingAddress.city,
                    state = paymentMethodResponse.billingAddress.state,
                    zip = paymentMethodResponse.billingAddress.zipCode,
                    country = paymentMethodResponse.billingAddress.countryCode,
                    phone = paymentMethodResponse.billingAddress.phone,
                    shouldAddToAddressBook = false,
                    shouldUseAsBillingAddress = true
                ),
                cvvValidated = paymentMethodResponse.cvvValidated ?: false,
                cardType = paymentMethodResponse.cardType,
                cardBrand = paymentMethodResponse.cardBrand
            ),
            id = paymentMethodResponse.id
        )
    }

    /**
     * A null lastFour is sent as "", and a null card number is normalized from "".
     */
    fun toRequestModel(paymentCard: PaymentCard): PaymentCardRequestBody {
        // expirationDate is split on its first hyphen, so "1-2" gives month "1" and year "2". With
        // no hyphen, both month and year receive the whole string, because substringBefore and
        // substringAfter return the input when the delimiter is missing.
        return PaymentCardRequestBody(
            id = paymentCard.id.toString(),
            lastFourDigits = paymentCard.paymentObject.lastFour ?: "",
            cardNumber = cardValidator.normalizeCardNumber(paymentCard.paymentObject.cardNumber.orEmpty()),
            cardType = paymentCard.paymentObject.cardType,
            expirationMonth = paymentCard.paymentObject.expirationDate.substringBefore("-"),
            expirationYear = paymentCard.paymentObject.expirationDate.substringAfter("-"),
            defaultCard = paymentCard.paymentObject.defaultCard,
            billingAddress = BillingAddressRequestBody(
                firstName = paymentCard.paymentObject.billingAddress.firstName,
                lastName = paymentCard.paymentObject.billingAddress.lastName,
                addressLine1 = paymentCard.paymentObject.billingAddress.address1,
                addressLine2 = paymentCard.paymentObject.billingAddress.address2,
                city = paymentCard.paymentObject.billingAddress.city,
                state = paymentCard.paymentObject.billingAddress.state,
                zipCode = paymentCard.paymentObject.billingAddress.zip,
                country = paymentCard.paymentObject.billingAddress.country,
                phone = paymentCard.paymentObject.billingAddress.phone
            )
        )
    }

    /**
     * Unlike the create body, this one sends no id, card number or card type, only expiry, flags
     * and the billing address.
     */
    fun toUpdateRequestModel(updatePaymentCard: UpdatePaymentCard): CreditCardUpdateRequestBody {
        // A null expirationDate leaves both month and year null through the safe calls. Otherwise
        // the split follows the same first-hyphen rule as toRequestModel.
        return CreditCardUpdateRequestBody(
            expirationYear = updatePaymentCard.updatePaymentObject.expirationDate?.substringAfter("-"),
            expirationMonth = updatePaymentCard.updatePaymentObject.expirationDate?.substringBefore("-"),
            temporary = updatePaymentCard.updatePaymentObject.temporary,
            cvvValidated = updatePaymentCard.updatePaymentObject.cvvValidated,
            defaultCard = updatePaymentCard.updatePaymentObject.defaultCard,
            billingAddress = BillingAddressRequestBody(
                firstName = updatePaymentCard.updatePaymentObject.billingAddress.firstName,
                lastName = updatePaymentCard.updatePaymentObject.billingAddress.lastName,
                addressLine1 = updatePaymentCard.updatePaymentObject.billingAddress.address1,
                addressLine2 = updatePaymentCard.updatePaymentObject.billingAddress.address2,
                city = updatePaymentCard.updatePaymentObject.billingAddress.city,
                state = updatePaymentCard.updatePaymentObject.billingAddress.state,
                zipCode = updatePaymentCard.updatePaymentObject.billingAddress.zip,
                country = updatePaymentCard.updatePaymentObject.billingAddress.country,
                phone = updatePaymentCard.updatePaymentObject.billingAddress.phone
            )
        )
    }
}
