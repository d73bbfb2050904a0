/*
 * Tracks whether the bag's out-of-stock banner is shown, closed, or dismissed by the user, keeping
 * that state in one mutable field across calls. getOutOfStockBannerState works out Shown or Closed
 * from the items and the flag. A user dismissal sticks until resetStateAsClosed clears it.
 */
package com.valvirex.bronga.domain.home.buy.cart

import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem

class OutOfStockBannerStateUseCase {
    private var state: OutOfStockItemsBannerState = OutOfStockItemsBannerState.Closed

    sealed class OutOfStockItemsBannerState {
        data object Closed : OutOfStockItemsBannerState()
        data object Shown : OutOfStockItemsBannerState()
        data object ClosedByUser : OutOfStockItemsBannerState()
    }

    private fun setClosedState() {
        state = OutOfStockItemsBannerState.Closed
    }

    private fun setShownState() {
        state = OutOfStockItemsBannerState.Shown
    }

    fun closedByUser() {
        state = OutOfStockItemsBannerState.ClosedByUser
    }

    fun getOutOfStockBannerState(
        outOfStockItems: List<OutOfStockItem>?,
        isOOSFindSimilarBagEnabled: Boolean
    ): OutOfStockItemsBannerState {

        // A dismissal overrides any change in items, so the banner stays hidden until reset.
        if (state == OutOfStockItemsBannerState.ClosedByUser) return state

        // Shown needs at least one out-of-stock item and the flag on; a null or empty list gives
        // Closed.
        if (outOfStockItems.isNullOrEmpty().not() && isOOSFindSimilarBagEnabled) {
            setShownState()
        } else {
            setClosedState()
        }

        return state
    }

    fun resetStateAsClosed() {
        state = OutOfStockItemsBannerState.Closed
    }
}
