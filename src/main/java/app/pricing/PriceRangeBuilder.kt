/*
 * Chooses the price text and styles for a product by comparing current and regular min/max bounds
 * with exact Double equality. The checks form one chain and the first match wins, so reordering
 * them changes which layout a given set of prices produces.
 */
package app.pricing

import app.ui.PriceFormatter
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle

/**
 * Builds the [PriceRange] shown for a product from its current and regular price bounds.
 */
class PriceRangeBuilder(
    private val currentBrand: Brand,
    private val isFeaturedScreen: Boolean = false
) {
    fun buildPriceRange(
        currentMin: Double,
        currentMax: Double,
        regularMin: Double,
        regularMax: Double
    ): PriceRange {
        // Promo prices use ATHLETA_SALE only on the featured screen for Brand.Athleta; every other
        // combination gets SALE.
        val promoPriceStyle = if (isFeaturedScreen && currentBrand == Brand.Athleta) {
            PriceStyle.ATHLETA_SALE
        } else {
            PriceStyle.SALE
        }

        // Fallback layout: currentMin in promo style, a dash, then currentMax in normal style. It
        // is returned as is when regularMax equals currentMax and currentMin is below regularMin,
        // e.g. current 10–30 against regular 20–30.
        var currentPrice = PriceRange(
            current = Price(PriceFormatter.format(currentMin), promoPriceStyle),
            regular = Price(PriceFormatter.format(currentMax), PriceStyle.NORMAL),
            separator = PriceSeparator.DASH
        )

        // All four bounds equal means no discount, so only one normal price is shown; e.g.
        // 20/20/20/20 shows just 20.
        if (regularMax == regularMin &&
            regularMax == currentMax &&
            regularMax == currentMin
        ) {
            currentPrice = PriceRange(
                current = Price(PriceFormatter.format(regularMax), PriceStyle.NORMAL)
            )
        } else if (regularMax == regularMin && currentMax == currentMin) {
            // A single current price and a single regular price that differ, e.g. current 15 and
            // regular 20, give promo 15 then a struck-through 20, separated by a space.
            currentPrice = PriceRange(
                current = Price(PriceFormatter.format(currentMax), promoPriceStyle),
                regular = Price(
                    PriceFormatter.format(regularMax),
                    PriceStyle.STRIKE_THROUGH
                ),
                separator = PriceSeparator.SPACE
            )
        } else if (regularMax == currentMax && regularMin == currentMin) {
            // Identical ranges that are real ranges (all-equal bounds were caught above) give one
            // normal "min - max" text, e.g. 10 - 30.
            currentPrice = PriceRange(
                current = Price(
                    PriceFormatter.format(regularMin) +
                        " - " +
                        PriceFormatter.format(regularMax),
                    PriceStyle.NORMAL
                )
            )
        } else if (regularMax == currentMax && currentMin < regularMin) {
            // Keeps the current price range built above.
        } else if (regularMax == regularMin && currentMax != currentMin) {
            // A current range with a single regular price, e.g. current 10–15 and regular 20,
            // gives promo "10 - 15" over a struck-through 20 on the next line.
            currentPrice = PriceRange(
                current = Price(
                    PriceFormatter.format(currentMin) +
                        " - " +
                        PriceFormatter.format(currentMax),
                    promoPriceStyle
                ),
                regular = Price(
                    PriceFormatter.format(regularMax),
                    PriceStyle.STRIKE_THROUGH
                ),
                separator = PriceSeparator.LINE_BREAK
            )
        } else if (regularMax != regularMin && currentMax == currentMin) {
            // A single current price with a regular range, e.g. current 12 and regular 20–30,
            // gives promo 12 over a struck-through "20 - 30".
            currentPrice = PriceRange(
                current = Price(
                    PriceFormatter.format(currentMax),
                    promoPriceStyle
                ),
                regular = Price(
                    PriceFormatter.format(regularMin) +
                        " - " +
                        PriceFormatter.format(regularMax),
                    PriceStyle.STRIKE_THROUGH
                ),
                separator = PriceSeparator.LINE_BREAK
            )
        } else if (regularMax != regularMin || currentMax == currentMin || regularMax != currentMax) {
            // Remaining pairs of distinct ranges, e.g. current 10–25 and regular 20–40, show both
            // ranges on separate lines with the regular one struck through.
            currentPrice = PriceRange(
                current = Price(
                    PriceFormatter.format(currentMin) +
                        " - " +
                        PriceFormatter.format(currentMax),
                    promoPriceStyle
                ),
                regular = Price(
                    PriceFormatter.format(regularMin) +
                        " - " +
                        PriceFormatter.format(regularMax),
                    PriceStyle.STRIKE_THROUGH
                ),
                separator = PriceSeparator.LINE_BREAK
            )
        }

        return currentPrice
    }
}
