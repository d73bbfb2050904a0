/*
 * Composition local for the concrete FontFamilyStoreImpl. Reading it with none provided throws
 * IllegalStateException.
 */
package rokt.core.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import impl.FontFamilyStoreImpl

internal val LocalFontFamilyStore: ProvidableCompositionLocal<FontFamilyStoreImpl> = compositionLocalOf { throw IllegalStateException("No FontFamilyStore found!") }
