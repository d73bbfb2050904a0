/*
 * Read-only switches and experiment variations that decide which bag features are turned on.
 * Implementations supply the values, and callers only read them.
 */
package com.valvirex.bronga.domain.home.buy.cart.flags

import com.valvirex.bronga.domain.home.buy.model.TruncatedMessageVariation
import experiments.ExperimentVariation

interface BagFeatureFlagsHelper {

    val isOOSFindSimilarBagEnabled: Boolean
    val isCartRefreshRequired: Boolean
    val isBagPriceCornEnabled: Boolean
    val isSignInCTAOrderSummaryEnabled: Boolean
    val isBopisMenuOptionEnabled: Boolean
    val acceleratedCheckoutABTestingVariation: ExperimentVariation?
    val acceleratedCheckoutAATestingVariation: ExperimentVariation?
    val truncatedMessageTenderShiftVariation: TruncatedMessageVariation?
    val isFavoritesListEnabled: Boolean
    val isGatedProductsExperienceEnabled: Boolean
    val isChooseYourOwnSaleDayEnabled: Boolean
    val isGiftMessageInBagEnabled: Boolean
}
