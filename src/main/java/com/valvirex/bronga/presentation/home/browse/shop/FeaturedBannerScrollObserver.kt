/*
 * Adapts FeaturedHeaderFragment to a (Boolean) -> Unit callback, so each scroll flag it receives
 * goes straight to the fragment's banner update.
 */
package com.valvirex.bronga.presentation.home.browse.shop

class FeaturedBannerScrollObserver(private val fragment: FeaturedHeaderFragment) : (Boolean) -> Unit {

    override fun invoke(isScrolled: Boolean) {
        onBannerScroll(isScrolled)
    }

    private fun onBannerScroll(isScrolled: Boolean) {
        fragment.updateBannerWhenScroll(isScrolled)
    }

}
