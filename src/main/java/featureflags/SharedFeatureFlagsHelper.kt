package featureflags

/** Flags shared by the bag and checkout screens; each reads false while flags are not started. */
class SharedFeatureFlagsHelper(private val featureFlagHelper: FeatureFlagHelper) {
    fun isEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("shared_checkout_flow")

    fun isPayPalEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("paypal_checkout")

    fun isSimplifiedShippingTextEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("simplified_shipping_text")

    fun isSavingsBreakdownEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("savings_breakdown")

    val isShippingDateFeatureEnabled: Boolean
        get() = featureFlagHelper.isFeatureEnabled("shipping_date")
}
