/*
 * Checks how the banner use case picks Shown, Closed or ClosedByUser from the out-of-stock list
 * and the show flag. It also checks that a user close is remembered on the use case instance until
 * resetStateAsClosed is called.
 */
package com.valvirex.bronga.domain.home.buy.cart

import com.valvirex.bronga.domain.home.buy.cart.OutOfStockBannerStateUseCase.OutOfStockItemsBannerState.Closed
import com.valvirex.bronga.domain.home.buy.cart.OutOfStockBannerStateUseCase.OutOfStockItemsBannerState.ClosedByUser
import com.valvirex.bronga.domain.home.buy.cart.OutOfStockBannerStateUseCase.OutOfStockItemsBannerState.Shown
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import org.junit.Assert.assertEquals
import org.junit.Test

class OutOfStockBannerStateUseCaseTest {
    /**
     * JUnit builds a new instance of the test class for each test, so every test starts from a use
     * case that the user has not closed.
     */
    private val useCase = OutOfStockBannerStateUseCase()
    private val soldOut = listOf(OutOfStockItem("L1"))

    @Test
    fun shownOnlyWithItemsAndTheFlag() {
        assertEquals(Shown, useCase.getOutOfStockBannerState(soldOut, true))
        assertEquals(Closed, useCase.getOutOfStockBannerState(soldOut, false))
        assertEquals(Closed, useCase.getOutOfStockBannerState(emptyList(), true))
        // A null list counts as an empty one: with no items the banner is Closed even when the
        // flag is true.
        assertEquals(Closed, useCase.getOutOfStockBannerState(null, true))
    }

    @Test
    fun closingByTheUserSticksUntilReset() {
        useCase.closedByUser()
        assertEquals(ClosedByUser, useCase.getOutOfStockBannerState(soldOut, true))

        // After the reset, the same inputs give Shown again, so the user-close flag lives in the
        // instance and is not derived from the arguments.
        useCase.resetStateAsClosed()
        assertEquals(Shown, useCase.getOutOfStockBannerState(soldOut, true))
    }
}
