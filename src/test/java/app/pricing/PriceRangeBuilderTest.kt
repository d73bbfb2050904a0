/*
 * Checks how PriceRangeBuilder.buildPriceRange turns four numbers into a PriceRange of one or two
 * styled prices and a separator. The expected results show the argument order as current minimum,
 * current maximum, regular minimum, regular maximum. The cases cover equal prices, single and
 * ranged sale prices, and the dashed case where only the minimum drops. They also cover one
 * brand's featured-screen style.
 */
package app.pricing

import app.ui.PriceFormatter
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceRangeBuilderTest {

    /**
     * One builder serves every test except the last, which builds its own to vary the brand and
     * the featured-screen flag.
     */
    private val builder = PriceRangeBuilder(Brand.GAP)
    /**
     * Expected text goes through the same PriceFormatter, so the tests fix layout and style rather
     * than a particular number format.
     */
    private fun f(v: Double) = PriceFormatter.format(v)

    @Test
    fun `one price everywhere is shown once, unstyled`() {
        assertEquals(PriceRange(Price(f(20.0), PriceStyle.NORMAL)), builder.buildPriceRange(20.0, 20.0, 20.0, 20.0))
    }

    @Test
    fun `a single marked-down price sits beside the struck regular price`() {
        // Current 15 against regular 20: the current price is styled SALE, the regular price is
        // struck through, and the two are joined with a single SPACE.
        assertEquals(
            PriceRange(Price(f(15.0), PriceStyle.SALE), Price(f(20.0), PriceStyle.STRIKE_THROUGH), PriceSeparator.SPACE),
            builder.buildPriceRange(15.0, 15.0, 20.0, 20.0)
        )
    }

    @Test
    fun `matching current and regular ranges show one normal range`() {
        assertEquals(
            PriceRange(Price(f(10.0) + " - " + f(20.0), PriceStyle.NORMAL)),
            builder.buildPriceRange(10.0, 20.0, 10.0, 20.0)
        )
    }

    @Test
    fun `a sale range under one regular price breaks the line before the struck price`() {
        // Once the current side is a range (10 to 15), the separator becomes LINE_BREAK instead of
        // SPACE.
        assertEquals(
            PriceRange(Price(f(10.0) + " - " + f(15.0), PriceStyle.SALE), Price(f(20.0), PriceStyle.STRIKE_THROUGH), PriceSeparator.LINE_BREAK),
            builder.buildPriceRange(10.0, 15.0, 20.0, 20.0)
        )
    }

    @Test
    fun `one current price under a regular range strikes the whole regular range`() {
        assertEquals(
            PriceRange(Price(f(12.0), PriceStyle.SALE), Price(f(15.0) + " - " + f(20.0), PriceStyle.STRIKE_THROUGH), PriceSeparator.LINE_BREAK),
            builder.buildPriceRange(12.0, 12.0, 15.0, 20.0)
        )
    }

    @Test
    fun `a lower minimum with the same maximum keeps the dashed fallback`() {
        // Input (5, 20, 10, 20): the current minimum 5 is below the regular minimum 10 and both
        // maximums are 20. The result is SALE 5, NORMAL 20 with a DASH, and nothing is struck
        // through.
        assertEquals(
            PriceRange(Price(f(5.0), PriceStyle.SALE), Price(f(20.0), PriceStyle.NORMAL), PriceSeparator.DASH),
            builder.buildPriceRange(5.0, 20.0, 10.0, 20.0)
        )
    }

    @Test
    fun `the featured screen of the sporty brand uses its own sale style`() {
        // With the same input as the single sale case, only the featured-screen flag changes the
        // current style to ATHLETA_SALE. The builder without the flag still gives SALE.
        val range = PriceRangeBuilder(Brand.Athleta, isFeaturedScreen = true).buildPriceRange(15.0, 15.0, 20.0, 20.0)
        assertEquals(PriceStyle.ATHLETA_SALE, range.current.style)
        assertEquals(PriceStyle.SALE, PriceRangeBuilder(Brand.Athleta).buildPriceRange(15.0, 15.0, 20.0, 20.0).current.style)
    }
}
