/*
 * Maps each Brand to the font and text size for a bottom sheet's header and footer titles. These
 * are extensions on BottomSheetDialogFragment but never touch the fragment. Every entry leaves
 * text style and colour at their HeaderTitleConfig defaults.
 */
package app.ui.brand

import brand2.Brand
import com.valvirex.bronga.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.headerConfigFor(brand: Brand): HeaderTitleConfig {
    // This when has no else branch, so it compiles only while it covers every Brand; adding a
    // brand requires a branch here.
    return when (brand) {
        Brand.Athleta -> HeaderTitleConfig(
            font = R.font.roboto_regular,
            textSize = R.dimen.title_size_medium
        )

        Brand.BananaRepublic -> HeaderTitleConfig(
            font = R.font.ben_jerry_regular,
            textSize = R.dimen.title_size_medium
        )

        Brand.GAP -> HeaderTitleConfig(
            font = R.font.brand_font,
            textSize = R.dimen.header_text_size_gap
        )


        Brand.OldNavy -> HeaderTitleConfig(
            font = R.font.oswald_medium,
            textSize = R.dimen.title_size
        )

    }
}

fun BottomSheetDialogFragment.footerConfigFor(brand: Brand): HeaderTitleConfig {
    return when (brand) {
        // Athleta and BananaRepublic footers omit textSize, so they fall back to
        // header_text_size_default.
        Brand.Athleta -> HeaderTitleConfig(font = R.font.roboto_medium)

        Brand.BananaRepublic -> HeaderTitleConfig(font = R.font.ben_jerry_regular)

        Brand.GAP -> HeaderTitleConfig(
            font = R.font.brand_font,
            textSize = R.dimen.primary_button_text_size_gap
        )


        Brand.OldNavy -> HeaderTitleConfig(
            font = R.font.oswald_medium, textSize = R.dimen.title_size
        )
    }
}
