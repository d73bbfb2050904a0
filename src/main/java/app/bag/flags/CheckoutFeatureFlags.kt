package app.bag.flags

/**
 * Checkout feature switches; CheckoutFeatureFlagsImpl reads them from FeatureFlagHelper.
 */
interface CheckoutFeatureFlags {

    fun isCheckoutCardAcquisitionEnabled(): Boolean

    fun isShippingSectionCollapsed(): Boolean

    fun isPaymentMessageShown(): Boolean

    fun isGuestCheckoutCtaEnabled(): Boolean

    /** Off where no flag source says otherwise. */
    fun isNewCardOptionEnabled(): Boolean = false
}
