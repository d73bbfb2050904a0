/*
 * Looks up an Int icon for one of four brand themes, returning null when there is none.
 */
package theme2

interface ThemeProvider {
    fun getThemeIcon(theme: BrandTheme): Int?
    enum class BrandTheme {
        GAP_THEME,
        OLD_NAVY_THEME,
        BANANA_REPUBLIC_THEME,
        ATHLETA_THEME
    }
}
