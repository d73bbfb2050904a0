package analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.raltetia.roktsdk.AppProvider

/** The SDK's application objects, for the components that report placement analytics. */
val LocalAnalyticsProvider: ProvidableCompositionLocal<AppProvider> =
    compositionLocalOf { throw IllegalStateException("No analytics provider found!") }
