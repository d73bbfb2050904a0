package com.raltetia.roktsdk.di.application

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.raltetia.roktsdk.AppProvider

/** The SDK's application objects for the placement screens. */
val LocalAppProvider: ProvidableCompositionLocal<AppProvider> =
    compositionLocalOf { throw IllegalStateException("No app provider found!") }
