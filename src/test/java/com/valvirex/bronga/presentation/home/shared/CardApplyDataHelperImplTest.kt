/*
 * Checks CardApplyDataHelperImpl, built with one fixed set of checkout feature flags, by passing
 * ComingFromType values and comparing the apply-data codes and pre-apply source types it returns.
 * The code depends on where the apply starts (checkout, home or savings), on the brand string and
 * on the pre-approval flag.
 */
package com.valvirex.bronga.presentation.home.shared

import app.bag.flags.CheckoutFeatureFlags
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl.ComingFromType
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import org.junit.Assert.assertEquals
import org.junit.Test

class CardApplyDataHelperImplTest {
    private val helper: CardApplyDataHelper = CardApplyDataHelperImpl(FLAGS)

    @Test
    fun checkoutCodeDependsOnPreApprovalAndBrand() {
        assertEquals("ONSCCOA", helper.getApplyDataCode(ComingFromType.ComingFromCheckoutType("ON", false)))
        assertEquals("ONPSSCCOA", helper.getApplyDataCode(ComingFromType.ComingFromCheckoutType("ON", true)))
        assertEquals("GPSSSCCOPAAPP", helper.getApplyDataCode(ComingFromType.ComingFromCheckoutType("GP", true)))
    }

    @Test
    fun unknownOrDifferentlyCasedBrandFallsBackToTheLastCode() {
        // Brand matching is case-sensitive: "gp" gives a different code from "GP" above, and an
        // empty brand on the home path gives yet another code.
        assertEquals("ATSSSCCOAE", helper.getApplyDataCode(ComingFromType.ComingFromCheckoutType("gp", false)))
        assertEquals("ATSSAPPAP", helper.getApplyDataCode(ComingFromType.ComingFromHomeType("", null)))
    }

    @Test
    fun onlySavingsAppliesFromTheBag() {
        // The same brand and pre-approval give BAG when coming from savings but WALLET when coming
        // from checkout, so the source type follows the origin.
        assertEquals(PreApplySourceType.BAG, helper.getPreApplySourceType(ComingFromType.ComingFromSavingsType("BR", true)))
        assertEquals("BRSSSCBAGAPPPA", helper.getApplyDataCode(ComingFromType.ComingFromSavingsType("BR", true)))
        assertEquals(PreApplySourceType.WALLET, helper.getPreApplySourceType(ComingFromType.ComingFromCheckoutType("BR", true)))
    }

    private companion object {
        /**
         * Only card acquisition is switched on and the other four flags answer false, so every
         * expected code here holds for this flag setup alone.
         */
        val FLAGS = object : CheckoutFeatureFlags {
            override fun isCheckoutCardAcquisitionEnabled() = true
            override fun isShippingSectionCollapsed() = false
            override fun isPaymentMessageShown() = false
            override fun isGuestCheckoutCtaEnabled() = false
            override fun isNewCardOptionEnabled() = false
        }
    }
}
