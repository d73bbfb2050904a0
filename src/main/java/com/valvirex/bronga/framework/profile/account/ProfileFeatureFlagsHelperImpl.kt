/*
 * Answers each account feature question by looking up one fixed string key in a feature flag
 * helper. The helper is held only through a weak reference. Once it is garbage collected, every
 * lookup reads as off, so the enabled queries return false and the two include queries return
 * true. Those include queries invert hide flags: an enabled hide flag means the orders are
 * excluded.
 */
package com.valvirex.bronga.framework.profile.account

import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

/**
 * These keys are passed verbatim to isFeatureEnabled, so renaming a value changes which flag is
 * read.
 */
private const val SHOULD_HIDE_STORE_ORDERS = "hideStoreOrders"
private const val IS_OTP_PASSWORD_RESET = "otpForPasswordReset"
private const val BUY_AGAIN_ENABLED = "isBuyAgainEnabled"
private const val SHOULD_HIDE_FACTORY_ORDERS = "hideFactoryOrders"
private const val IS_BONUS_CASH_ENABLED_IN_ACCOUNT = "enableBonusCashAccount"
private const val IS_APP_ONBOARDING_ENABLED = "isAppOnboardingEnabled"
private const val IS_HEADLESS_PAYMENT_METHODS_ENABLED = "isHeadlessPaymentMethodsEnabled"
private const val IS_NEW_PAYMENT_METHODS_UI_ENABLED = "isNewPaymentMethodsUiEnabled"
private const val CHANGE_SHIPPING_ADDRESS_ENABLED = "changeShippingAddressEnabled"
private const val SHOULD_SHOW_LOYALTY_IN_PROFILE_REDESIGN = "enableLoyaltyAccountRedesign"
private const val IS_ACTIVE_ORDER_TILE_ENABLED = "enableActiveOrderTile"

class ProfileFeatureFlagsHelperImpl(featureFlagHelper: FeatureFlagHelper) :
    ProfileFeatureFlagsHelper {
    /**
     * This object does not keep the helper alive, so whoever creates it must hold a strong
     * reference for as long as the flags are queried.
     */
    private val featureFlagHelperRef = WeakReference(featureFlagHelper)
    /**
     * Returns false both when the helper is gone and when it reports the flag as off, so callers
     * cannot tell the two cases apart.
     */
    private fun isFeatureEnabledForCurrentAppVersion(key: String): Boolean {
        return featureFlagHelperRef.get()?.isFeatureEnabled(key) ?: false
    }

    /**
     * If hideStoreOrders is enabled, the lookup gives true and this returns false, so store orders
     * are excluded. If the flag is off or the helper is gone, this returns true.
     */
    override fun shouldIncludeStoreOrders(): Boolean {
        return !isFeatureEnabledForCurrentAppVersion(SHOULD_HIDE_STORE_ORDERS)
    }

    override fun isOTPForPasswordReset(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(IS_OTP_PASSWORD_RESET)
    }

    override fun isBuyItAgainEnabled(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(BUY_AGAIN_ENABLED)
    }

    /**
     * Uses the same inversion as store orders, with the factory hide key.
     */
    override fun shouldIncludeFactoryOrders(): Boolean {
        return !isFeatureEnabledForCurrentAppVersion(SHOULD_HIDE_FACTORY_ORDERS)
    }

    override fun isBonusCashEnabledInAccount(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(IS_BONUS_CASH_ENABLED_IN_ACCOUNT)
    }

    override fun isAppOnboardingEnabled(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(IS_APP_ONBOARDING_ENABLED)
    }

    override fun isNewPaymentMethodsUiEnabled(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(IS_NEW_PAYMENT_METHODS_UI_ENABLED)
    }

    override fun isChangeShippingAddressEnabled(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(key = CHANGE_SHIPPING_ADDRESS_ENABLED)
    }

    override fun isHeadlessPaymentMethodsEnabled(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(IS_HEADLESS_PAYMENT_METHODS_ENABLED)
    }

    override fun shouldShowLoyaltyInProfileRedesign(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(SHOULD_SHOW_LOYALTY_IN_PROFILE_REDESIGN)
    }

    override fun isActiveOrderTileEnabled(): Boolean {
        return isFeatureEnabledForCurrentAppVersion(IS_ACTIVE_ORDER_TILE_ENABLED)
    }
}
