/*
 * Shows a lazily composed vertical list with one item per selector. Within each item, itemContent
 * receives the selector and the optional content composable follows it, so content repeats after
 * every entry.
 */
package app.presentation.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun <T> SelectorGroup(
    selectors: Collection<T>,
    itemContent: @Composable (selector: T) -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    LazyColumn(modifier = modifier) {
        populateLazyColumn(selectors, itemContent, content, this)
    }
}

private fun <T> populateLazyColumn(
    selectors: Collection<T>,
    itemContent: @Composable (selector: T) -> Unit,
    content: (@Composable () -> Unit)? = null,
    scope: LazyListScope,
) {
    // Items are added in the collection's iteration order. An empty collection adds none.
    selectors.forEach {
        scope.item {
            itemContent(it)
            content?.invoke()
        }
    }
}
