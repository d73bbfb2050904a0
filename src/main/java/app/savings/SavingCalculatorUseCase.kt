package app.savings

import app.bag.MyBagCardPromoService
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import result.Success

/**
 * What the shopper would save on the bag with the store card, from the savings calculator; nothing
 * while the calculator is off, when the service fails, or when the estimate saves nothing.
 */
class SavingCalculatorUseCase(
    private val cardPromoService: MyBagCardPromoService,
    private val savingsCalculatorGate: SavingsCalculatorGate,
    private val sessionHeaders: () -> Map<String, String>,
) {
    suspend fun getCardSavings(): MyBagModel.CardPromo? {
        if (!savingsCalculatorGate.isSavingsCalculatorEnabled) return null
        val result = cardPromoService.fetchCardPromo(sessionHeaders())
        return (result as? Success)?.value?.cardPromo?.takeIf { (it.estimatedSavings ?: 0.0) > 0.0 }
    }
}
