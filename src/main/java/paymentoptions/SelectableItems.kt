package paymentoptions

import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel

/** A list of payment options of which the selected one is read back. */
interface SelectableItems {
    val items: List<PaymentOptionsItemsModel>
}
