/*
 * Resolves a brand theme to an icon Int by asking ThemeProvider implementations that ServiceLoader
 * discovers, in order, and returning the first non-null answer, else null.
 */
package app.theme

import java.util.ServiceLoader

import theme2.ThemeProvider

/**
 * Registry class for discovering and resolving theme icons from ThemeProvider implementations.
 * Uses ServiceLoader to automatically discover theme providers.
 */
class ThemeProviderRegistry {

    /**
     * Default lazy is synchronized, so the loader is created once, on the first resolveTheme.
     */
    private val lazyLoader: Lazy<ServiceLoader<ThemeProvider>?> = lazy {
        createLoader()
    }

    private fun getLoader(): ServiceLoader<ThemeProvider>? = lazyLoader.value

    fun resolveTheme(theme: ThemeProvider.BrandTheme): Int? {
        val loader = getLoader()
        loader?.forEach { provider ->
            val icon = provider.getThemeIcon(theme)
            if (icon != null) return icon
        }
        return null
    }

    companion object {
        @Volatile
        private var instance: ThemeProviderRegistry? = null

        fun getInstance(): ThemeProviderRegistry {
            // The second null check under the lock stops two racing threads from building separate
            // registries.
            return instance ?: synchronized(this) {
                instance ?: ThemeProviderRegistry().also { instance = it }
            }
        }

        private fun createLoader(): ServiceLoader<ThemeProvider> =
            ServiceLoader.load(ThemeProvider::class.java)
    }
}
