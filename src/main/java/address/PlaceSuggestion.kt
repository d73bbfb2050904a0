/*
 * Holds a place ID and styled address; prints as plain address text.
 */
package address

import android.text.SpannableString

data class PlaceSuggestion(val placeId: String, val fullAddress: SpannableString) {
    override fun toString(): String = fullAddress.toString()
}
