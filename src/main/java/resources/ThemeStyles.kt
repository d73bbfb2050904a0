package resources

import com.valvirex.bronga.R

/** Themes the store-card screens apply to their windows. */
object ThemeStyles {
    val BottomSheetTheme: Int = R.style.AppTheme_BottomSheetDialog
}
