/*
 * Wraps a nullable ViewModelFactory composition local that defaults to null, so a missing factory
 * is detected by callers such as getViewModelFactory rather than thrown here.
 */
package rokt.core.di

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object LocalViewModelFactory {

    /** Suppress warning related to CompositionLocal use. */
    @SuppressLint("ComposeCompositionLocalUsage")
    private val localViewModelFactory = compositionLocalOf<ViewModelFactory?> { null }

    /**
     * Returns a provided value for CompositionLocalProvider, as used by Inject.
     */
    fun provides(viewModelFactory: ViewModelFactory) =
        localViewModelFactory.provides(viewModelFactory)

    val current: ViewModelFactory?
        @Composable get() = localViewModelFactory.current
}
