/*
 * Checks PriceFormatter's US-dollar text: grouping, the minus sign before the dollar sign, two
 * decimals, and $0.00 for null. It also checks that roundToCents rounds halves away from zero; for
 * example, 2.345 gives 2.35, -2.345 gives -2.35 and 9.999 gives 10.0.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {

    @Test
    fun `amounts show as US dollars with grouping, sign and a zero for missing`() {
        assertEquals("$1,234.50", PriceFormatter.format(1234.5))
        assertEquals("-$5.00", PriceFormatter.formatPrice(-5))
        assertEquals("$0.00", PriceFormatter.format(null))
        assertEquals("$19.99", 19.99f.formatPrice())
    }

    @Test
    fun `roundToCents rounds half away from zero on the decimal value`() {
        assertEquals(2.35, PriceFormatter.roundToCents(2.345), 0.0)
        assertEquals(-2.35, PriceFormatter.roundToCents(-2.345), 0.0)
        assertEquals(10.0, PriceFormatter.roundToCents(9.999), 0.0)
    }
}
