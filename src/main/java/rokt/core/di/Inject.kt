package rokt.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * A composable that allows to inject the dependencies. The [viewModelFactory] will be used
 * to construct views models.
 */
@Composable
public fun Inject(viewModelFactory: ViewModelFactory, content: @Composable () -> Unit) {
    // The factory is visible only to content and its descendants; a nested Inject overrides it for
    // its own subtree.
    CompositionLocalProvider(
        LocalViewModelFactory.provides(viewModelFactory),
        content,
    )
}

/**
 * Gets the [ViewModelFactory] that was provided by [Inject].
 *
 * @throws IllegalStateException when no [ViewModelFactory] is provided by [Inject].
 */
@Composable
@PublishedApi
internal fun getViewModelFactory(): ViewModelFactory {
    // Null means no enclosing Inject supplied a factory.
    return LocalViewModelFactory.current
        ?: throw IllegalStateException("No ViewModelFactory was provided via LocalViewModelFactory")
}
