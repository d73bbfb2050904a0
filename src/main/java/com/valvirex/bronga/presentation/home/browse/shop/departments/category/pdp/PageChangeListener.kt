/*
 * Listens for page changes on the activity's view pager; when a page is selected, it passes the
 * child view at that index to hideFromAutofill. Scroll callbacks do nothing.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.viewpager.widget.ViewPager
import ui.hideFromAutofill

class PageChangeListener internal constructor(
private val activity: CarouselImageActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageSelected(position: Int) {
        // getChildAt returns null for an index outside the children, and then nothing is hidden.
        val view = activity.viewPager.getChildAt(position)
        view?.let { hideFromAutofill(it) }
    }
}
