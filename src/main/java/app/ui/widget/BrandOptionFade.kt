/*
 * Pairs a translation-Y dimension resource with an alpha dimension resource for each step; the
 * four visible steps differ only in translation, while HIDE fades up to hidden alpha.
 */
package app.ui.widget

import com.valvirex.bronga.R

enum class BrandOptionFade(val translationY: Int, val alpha: Int) {
    BRAND_OPTION_FIRST(R.dimen.text_translation_first, R.dimen.brand_option_visible),
    BRAND_OPTION_SECOND(R.dimen.text_translation_second, R.dimen.brand_option_visible),
    BRAND_OPTION_THIRD(R.dimen.text_translation_third, R.dimen.brand_option_visible),
    BRAND_OPTION_FOURTH(R.dimen.text_translation_fourth, R.dimen.brand_option_visible),
    BRAND_OPTION_HIDE(R.dimen.default_text_translation_fade_up, R.dimen.brand_option_fade_hidden),
}
