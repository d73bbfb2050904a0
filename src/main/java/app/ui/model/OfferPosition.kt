/*
 * Maps a string value to an OfferPosition entry.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
enum class OfferPosition(val value: String) {
    OFFER_POSITION("OFFER_POSITION");

    companion object {
        fun fromValue(value: String): OfferPosition {
            // Falls back to OFFER_POSITION when no entry's value matches, so it never throws.
            return values().firstOrNull { it.value == value } ?: OFFER_POSITION
        }
    }
}
