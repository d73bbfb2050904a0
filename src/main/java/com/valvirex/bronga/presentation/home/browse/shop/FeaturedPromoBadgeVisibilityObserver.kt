/*
 * Turns each visibility flag into a call to FeaturedHeaderFragment's setPeldeToBadgeVisibility,
 * letting the fragment serve as a (Boolean) -> Unit callback.
 */
package com.valvirex.bronga.presentation.home.browse.shop

class FeaturedPromoBadgeVisibilityObserver(private val fragment: FeaturedHeaderFragment) : (Boolean) -> Unit {

    override fun invoke(shouldBadgeBeVisible: Boolean) {
        applyPromoBadgeVisibility(shouldBadgeBeVisible)
    }

    private fun applyPromoBadgeVisibility(shouldBadgeBeVisible: Boolean) {
        fragment.setPeldeToBadgeVisibility(shouldBadgeBeVisible)
    }

}
