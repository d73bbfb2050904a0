package accelerated.review

import app.ui.formatPrice

/** The review's promotion line: the codes applied and what they take off; nothing when they take nothing. */
class PromoCodeMapper {
    fun map(promoCodes: List<String>, discount: Double): String =
        if (discount > 0) "Promo ${promoCodes.joinToString()}: -${discount.formatPrice()}" else ""
}
