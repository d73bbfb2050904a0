/*
 * Holds dimension resource IDs for X offset, Y offset and alpha per position; right and left share
 * the rotation Y offset, and HIDE reuses top offsets with hidden alpha.
 */
package app.ui.widget

import com.valvirex.bronga.R

enum class BrandOptionLayout(val translationX: Int, val translationY: Int, val alpha: Int) {
    BRAND_OPTION_RIGHT(R.dimen.brand_option_right, R.dimen.brand_option_rotation, R.dimen.brand_option_visible),
    BRAND_OPTION_LEFT(R.dimen.brand_option_left, R.dimen.brand_option_rotation, R.dimen.brand_option_visible),
    BRAND_OPTION_TOP(R.dimen.brand_option_top, R.dimen.brand_option_middle, R.dimen.brand_option_visible),
    BRAND_OPTION_HIDE(R.dimen.brand_option_top, R.dimen.brand_option_top, R.dimen.brand_option_hidden),
}
