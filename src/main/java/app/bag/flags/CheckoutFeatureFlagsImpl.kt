/*
 * Implements the checkout switches by reading flags from a weakly held FeatureFlagHelper on each
 * call, so each answer is false once the helper is collected or the flag is missing.
 */
package app.bag.flags

import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

class CheckoutFeatureFlagsImpl(
    featureFlagHelper: FeatureFlagHelper
) : CheckoutFeatureFlags {

    private val helper: WeakReference<FeatureFlagHelper> = WeakReference(featureFlagHelper)

    override fun isCheckoutCardAcquisitionEnabled(): Boolean {
        return helper.get()?.isFeatureEnabled(
            "checkout_card_acquisition"
        ) ?: false
    }

    override fun isGuestCheckoutCtaEnabled(): Boolean {
        return helper.get()?.isFeatureEnabled("show_guest_checkout_cta") ?: false
    }

    /**
     * Only challenger_collapsed_shipping_section collapses the section; the control value and any
     * other or missing value all give false.
     */
    override fun isShippingSectionCollapsed(): Boolean {
        return when (
            helper.get()?.stringFlag(
                "collapse_shipping_section_in_checkout"
            )
        ) {
            "challenger_collapsed_shipping_section" -> true
            "control_expanded_shipping_section" -> false
            else -> false
        }
    }

    override fun isPaymentMessageShown(): Boolean {
        return when (
            helper.get()?.stringFlag(
                "checkout_review_tender_shift"
            )
        ) {
            "show_payment_message" -> true
            "hide_payment_message" -> false
            else -> false
        }
    }

    /**
     * Replaces the interface default of false with a live feature check.
     */
    override fun isNewCardOptionEnabled(): Boolean {
        return helper.get()?.isFeatureEnabled("checkout_new_card_option") ?: false
    }
}
