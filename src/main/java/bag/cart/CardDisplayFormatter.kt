/*
 * Turns a checkout payment card into display values for the cart: an id, a card type name with the
 * last four digits, an expiration label and an icon resource. Text is resolved from string
 * resources through a weakly held context, and the card validator supplies the resource ids for
 * the card type.
 */
package bag.cart

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import java.lang.ref.WeakReference
import payment.CheckoutPaymentMethod
import resources.StringResources

class CardDisplayFormatter(
    context: Context,
    private val cardValidatorImpl: CardValidatorImpl
) {

    private val context: WeakReference<Context> = WeakReference(context)

    fun format(paymentMethod: CheckoutPaymentMethod): FormattedPaymentMethod{
        val cardId = paymentMethod.card.id ?: paymentMethod.card.lastFour
        val cardInfo = "${getCardTypeName(paymentMethod.card.cardType)} ${paymentMethod.card.lastFour}".trim()
        // A missing year selects the no-expiration text. Otherwise the month (empty when null) and
        // the last two characters of the year fill the date text, so month 4 and year 2027 give 4
        // and 27.
        val expiredDate = if (paymentMethod.card.expirationYear == null) StringResources.getString(context = context, stringResId = R.string.address_modal_tv_no_exp_date)
        else { StringResources.getString(context = context, stringResId = R.string.address_modal_tv_exp_date,
                paymentMethod.card.expirationMonth ?: "",
                paymentMethod.card.expirationYear?.takeLast(2) ?: ""
            )
        }
        val iconCard = cardValidatorImpl.getBackendCardLabelRes(paymentMethod.card.cardType)

        return FormattedPaymentMethod(cardId, cardInfo, expiredDate, iconCard)
    }

    data class FormattedPaymentMethod(val cardId: String, val cardInfo: String, val expiredDate:String, val iconCard: Int)

    private fun getCardTypeName(cardType: String): String {
        return StringResources.getString(context = context, stringResId = cardValidatorImpl.getBackendCardIconRes(cardType))
    }

}
