/*
 * Text can come from an OfferPosition state, a literal string, or nothing at all.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
sealed interface TextSource {
    data class State(val state: OfferPosition) : TextSource
    /**
     * Singleton, so every empty source is the same object.
     */
    object EmptyText : TextSource
    data class Value(val text: String) : TextSource
}
