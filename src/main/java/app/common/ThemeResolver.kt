/*
 * Turns a brand code into a theme resource id by mapping it to a BrandTheme and asking the shared
 * ThemeProviderRegistry, which is fetched lazily on the first lookup.
 */
package app.common

import app.theme.ThemeProviderRegistry
import theme2.ThemeProvider.BrandTheme

class ThemeResolver {
    private val resolverLazy = lazy { createDefaultResolver() }

    private fun mapBrandToTheme(brand: String): BrandTheme {
        // Codes match exactly, so "on-us" or any unknown code takes the last branch.
        return when (brand) {
            "ON-US" -> BrandTheme.OLD_NAVY_THEME
            "BR-US" -> BrandTheme.BANANA_REPUBLIC_THEME
            "AT-US" -> BrandTheme.ATHLETA_THEME
            else -> BrandTheme.GAP_THEME
        }
    }

    private val resolver: ThemeProviderRegistry
        get() = resolverLazy.value

    private fun createDefaultResolver(): ThemeProviderRegistry {
        return ThemeProviderRegistry.getInstance()
    }

    fun resolveThemeResId(brand: String): Int? {
        // A failed theme lookup yields no theme instead of an error
        return try {
            resolver.resolveTheme(mapBrandToTheme(brand))
        } catch (e: ClassCastException) {
            null
        }
    }
}
