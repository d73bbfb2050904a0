/*
 * Lets ShopFragment act as a (Boolean) -> Unit callback, forwarding each badge visibility flag to
 * its setPeldeToBadgeVisibility.
 */
package com.valvirex.bronga.presentation.home.browse.shop

class ShopPromoBadgeVisibilityObserver(private val fragment: ShopFragment) : (Boolean) -> Unit {

    override fun invoke(shouldBadgeBeVisible: Boolean) {
        applyPromoBadgeVisibility(shouldBadgeBeVisible)
    }

    private fun applyPromoBadgeVisibility(shouldBadgeBeVisible: Boolean) {
        fragment.setPeldeToBadgeVisibility(shouldBadgeBeVisible)
    }

}
