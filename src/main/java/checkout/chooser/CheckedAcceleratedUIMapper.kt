package checkout.chooser

import chooser.CardChooserItemMapper
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

/** One saved card as a chooser row, checked when it is the shopper's default card. */
class CheckedAcceleratedUIMapper(private val cardChooserItemMapper: CardChooserItemMapper) {
    fun mapPaymentMethod(paymentMethod: PaymentMethod): ChooserItem =
        cardChooserItemMapper.map(listOf(paymentMethod), paymentMethod.id.takeIf { paymentMethod.paymentObject.defaultCard }).first()
}
