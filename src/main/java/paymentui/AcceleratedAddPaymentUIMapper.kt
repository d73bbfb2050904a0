package paymentui

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress

/** Texts of the accelerated checkout's add-payment sheet. */
class AcceleratedAddPaymentUIMapper {

    /** The shipping address offered as billing address: name, street lines, city, state and zip. */
    fun toDisplayText(address: CheckoutAddress): String =
        listOf(
            "${address.firstName} ${address.lastName}".trim(),
            listOfNotNull(address.address1, address.address2?.takeIf { it.isNotBlank() }).joinToString(", "),
            "${address.city}, ${address.state} ${address.zip}".trim(),
        ).filter { it.isNotBlank() }.joinToString("\n")
}
