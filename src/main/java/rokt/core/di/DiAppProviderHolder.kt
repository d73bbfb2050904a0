package rokt.core.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.raltetia.roktsdk.AppProvider

/** The SDK's application objects, for the screens that build their objects from them. */
val LocalDiAppProvider: ProvidableCompositionLocal<AppProvider> =
    compositionLocalOf { throw IllegalStateException("No app provider found!") }
