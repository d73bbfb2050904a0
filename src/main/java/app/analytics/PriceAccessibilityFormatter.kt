package app.analytics

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle

/**
 * What a screen reader says for a price range: the current price (or range), then the regular
 * price it was reduced from, in words rather than in styled text.
 */
class PriceAccessibilityFormatter(private val context: Context) {

    fun format(priceRange: PriceRange): String {
        val current = priceRange.current.value
        val regular = priceRange.regular ?: return context.getString(R.string.accessibility_price_current, current)
        // A struck-through second price is the one the current price was reduced from; any other
        // second price is the top of a range.
        return if (regular.style == PriceStyle.STRIKE_THROUGH) {
            context.getString(R.string.accessibility_price_reduced, current, regular.value)
        } else {
            context.getString(R.string.accessibility_price_range, current, regular.value)
        }
    }
}
