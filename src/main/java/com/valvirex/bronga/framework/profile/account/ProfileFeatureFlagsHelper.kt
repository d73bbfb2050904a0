/*
 * Declares boolean switches for account features, such as whether store and factory orders are
 * included, payment method variants, loyalty display and the password reset mode.
 */
package com.valvirex.bronga.framework.profile.account

interface ProfileFeatureFlagsHelper {
    fun shouldIncludeStoreOrders(): Boolean
    fun isBuyItAgainEnabled(): Boolean
    fun shouldIncludeFactoryOrders(): Boolean
    fun isBonusCashEnabledInAccount(): Boolean
    fun isAppOnboardingEnabled(): Boolean
    fun isHeadlessPaymentMethodsEnabled(): Boolean
    fun isNewPaymentMethodsUiEnabled(): Boolean
    fun isChangeShippingAddressEnabled(): Boolean
    fun shouldShowLoyaltyInProfileRedesign(): Boolean
    fun isActiveOrderTileEnabled(): Boolean
    fun isOTPForPasswordReset(): Boolean
}
