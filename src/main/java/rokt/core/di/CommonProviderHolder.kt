/*
 * Holds composition locals for the CommonProvider and the plugin ID. Reading either with nothing
 * provided throws IllegalStateException, so content must be wrapped in a provider first.
 */
package rokt.core.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val LocalCommonProvider: ProvidableCompositionLocal<CommonProvider> = compositionLocalOf { throw IllegalStateException("No common provider found!") }

// Holds the Plugin ID
internal val LocalPluginId: ProvidableCompositionLocal<String> = compositionLocalOf { throw IllegalStateException("No PluginId found!") }
