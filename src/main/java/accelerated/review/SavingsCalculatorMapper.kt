package accelerated.review

import app.ui.formatPrice
import com.valvirex.bronga.domain.home.buy.model.MyBagModel

/**
 * The savings calculator's line of the review: what the store card would save on this order. Tapping
 * it hands the line to [savingsCalculatorCallback] (no callback: the line is not tappable).
 */
class SavingsCalculatorMapper(private val savingsCalculatorCallback: ((String) -> Unit)?) {

    data class SavingsLine(val text: String, val onClick: (() -> Unit)?)

    fun map(cardPromo: MyBagModel.CardPromo): SavingsLine? {
        val savings = cardPromo.estimatedSavings?.takeIf { it > 0 } ?: return null
        val text = "Save ${savings.formatPrice()} on this order with the store card"
        return SavingsLine(text, savingsCalculatorCallback?.let { callback -> { callback(text) } })
    }
}
