/*
 * Builds the payment sheet's rows from saved cards. Cards without an id are dropped, and each
 * remaining card gets its name and icon from CardTypeMapper. expiryOf parses each card's expiry
 * date to tell whether it has passed. The add-card row is appended last, so an empty list still
 * yields one row.
 */
package chooser

import cardtypes.CardTypeMapper
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import java.time.YearMonth

/**
 * The payment method sheet's rows: one per saved card (checked when it pays the checkout), then the
 * row that adds a card. An expired card is editable (its expiry can be updated).
 */
class CardChooserItemMapper(private val cardTypeMapper: CardTypeMapper) {

    /**
     * now defaults to the current month; isBefore is strict, so a card expiring this month is not
     * yet expired.
     */
    fun map(paymentMethods: List<PaymentMethod>, selectedId: String?, now: YearMonth = YearMonth.now()): List<ChooserItem> =
        paymentMethods.filter { it.id != null }.map { method ->
            val card = method.paymentObject
            val name = cardTypeMapper.mapName(card.cardType, card.cardBrand)
            val header = "$name ending in ${card.lastFour.orEmpty()}"
            val expiry = expiryOf(card.expirationDate)
            val expired = expiry?.isBefore(now) ?: false
            // Example: 03-2025 with now in April 2025 gives "Expired 03/25"; an unreadable date
            // gives "" and the description is the header alone.
            val expiredDate = expiry?.let { (if (expired) "Expired " else "Exp. ") + "%02d/%02d".format(it.monthValue, it.year % 100) }.orEmpty()
            val description = listOf(header, expiredDate).filter { it.isNotEmpty() }.joinToString(", ")
            val icon = cardTypeMapper.mapIcon(card.cardType)
            if (method.id == selectedId) {
                ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod(method.id!!, header, expiredDate, icon, "$description, selected", expired, false)
            } else {
                ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod(method.id!!, header, expiredDate, icon, description, expired, false)
            }
        } + ChooserItem.ChooserItemAddNewAccelerated("Add a new card")

    /** MM-YYYY (as saved), MM/YY or YYYY-MM; null when unreadable. */
    fun expiryOf(date: String?): YearMonth? {
        val d = date.orEmpty()
        return runCatching {
            // Patterns are tried in order and must match the whole string; runCatching turns an
            // impossible month, as in "13/25", into null.
            Regex("(\\d{2})-(\\d{4})").matchEntire(d)?.let { YearMonth.of(it.groupValues[2].toInt(), it.groupValues[1].toInt()) }
                ?: Regex("(\\d{2})/(\\d{2})").matchEntire(d)?.let { YearMonth.of(2000 + it.groupValues[2].toInt(), it.groupValues[1].toInt()) }
                ?: Regex("(\\d{4})-(\\d{2})").matchEntire(d)?.let { YearMonth.of(it.groupValues[1].toInt(), it.groupValues[2].toInt()) }
        }.getOrNull()
    }
}
