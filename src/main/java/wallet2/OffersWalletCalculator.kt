/*
 * Totals one brand's offer discounts and maps exact tier strings to RewardTier, giving null for
 * null or unknown strings.
 */
package wallet2

import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import app.rewards.RewardTier

class OffersWalletCalculator {
    /**
     * Brands must match exactly. Offers A 5.0, A 2.5 and B 1.0 with "A" sum to 7.5; no match gives
     * 0.0.
     */
    fun sumDiscountByBrand(offers: List<OffersWallet>, filterBrand: String): Double {
        return offers.filter { it.brand == filterBrand }.sumOf { it.discountAmount }
    }
    fun parseTier(tier: String?): RewardTier? {
        return when (tier) {
            "ENTHUSIAST" -> RewardTier.EnthusiastTier
            "CORE" -> RewardTier.CoreTier
            "ICON" -> RewardTier.IconTier
            else -> null
        }
    }

    companion object
}
