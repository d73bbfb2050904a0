/*
 * Builds each gate class over FeatureFlagHelper and FakeFeatureFlags, then checks which enabled
 * feature or variation key turns each gate on. Checkout gates are tested through both their
 * experiments and plain features, promo prominence through one flag, and carousel pages through a
 * feature plus per-page boolean variables.
 */
package featureflags

import app.bag.flags.CheckoutFeatureFlagsImpl
import com.optimizely.ab.config.Variation
import feature.flag.PromoProminenceFlag
import garmevel.CarouselFeatureFlags
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FlagGatesTest {

    /**
     * Each pair maps an experiment to the user's variation key, with id "id-" plus that key.
     * Enabled features are passed separately.
     */
    private fun checkout(vararg variations: Pair<String, String>, enabled: Set<String> = emptySet()) =
        CheckoutFeatureFlagsImpl(
            FeatureFlagHelper(
                FakeFeatureFlags(
                    enabled = enabled,
                    variations = variations.associate { (experiment, key) -> experiment to Variation("id-$key", key) }
                )
            )
        )

    @Test
    fun `checkout collapses shipping and shows the payment message only in their challenger variations`() {
        val challenger = checkout(
            "collapse_shipping_section_in_checkout" to "challenger_collapsed_shipping_section",
            "checkout_review_tender_shift" to "show_payment_message"
        )
        // Only these exact challenger keys turn the two gates on.
        assertTrue(challenger.isShippingSectionCollapsed())
        assertTrue(challenger.isPaymentMessageShown())

        val control = checkout(
            "collapse_shipping_section_in_checkout" to "control_expanded_shipping_section",
            "checkout_review_tender_shift" to "hide_payment_message"
        )
        assertFalse(control.isShippingSectionCollapsed())
        assertFalse(control.isPaymentMessageShown())

        // An unrecognised key reads as off. The payment experiment is absent here, so it has no
        // variation and also reads as off.
        val unknown = checkout("collapse_shipping_section_in_checkout" to "something_new")
        assertFalse(unknown.isShippingSectionCollapsed())
        assertFalse(unknown.isPaymentMessageShown())
    }

    @Test
    fun `the promo prominence gate follows its flag`() {
        assertTrue(PromoProminenceFlag(FeatureFlagHelper(FakeFeatureFlags(enabled = setOf("promo_prominence_enabled")))).isPromoProminenceEnabled())
        assertFalse(PromoProminenceFlag(FeatureFlagHelper(FakeFeatureFlags())).isPromoProminenceEnabled())
    }

    @Test
    fun `checkout switches follow their feature flags`() {
        // Both features enabled turn both switches on. With none enabled the CTA reads off.
        val on = checkout(enabled = setOf("checkout_card_acquisition", "show_guest_checkout_cta"))
        assertTrue(on.isCheckoutCardAcquisitionEnabled())
        assertTrue(on.isGuestCheckoutCtaEnabled())
        assertFalse(checkout().isGuestCheckoutCtaEnabled())
    }

    @Test
    fun `a carousel page shows only when the carousel feature and that page's variable are both on`() {
        val feature = "android___home___belnolix_carousel_compose"
        val variables = mapOf((feature to "home") to true, (feature to "pdp") to false)
        // Feature on, home true, pdp false, and favorites with no variable at all. Only home comes
        // out on.
        val on = CarouselFeatureFlags(FeatureFlagHelper(FakeFeatureFlags(enabled = setOf(feature), booleans = variables)))
        assertTrue(on.isHomeCarouselEnabled)
        assertFalse(on.isPdpCarouselEnabled)
        assertFalse(on.isFavoritesCarouselEnabled)

        // With the feature off, home is off even though its variable is true.
        val off = CarouselFeatureFlags(FeatureFlagHelper(FakeFeatureFlags(booleans = variables)))
        assertFalse(off.isHomeCarouselEnabled)
    }
}
