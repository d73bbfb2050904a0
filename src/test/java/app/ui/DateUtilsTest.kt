/*
 * Checks the date helpers. parseDate returns a Date for text that matches the pattern and null
 * otherwise, while convertDateFormat and toCardExpiry return an empty string for input they cannot
 * read.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

class DateUtilsTest {

    @Test
    fun `parseDate reads the given pattern and gives null for text it cannot read`() {
        val date = parseDate("2026/03/09", "yyyy/MM/dd")!!
        val calendar = Calendar.getInstance().apply { time = date }
        assertEquals(2026, calendar.get(Calendar.YEAR))
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH))
        assertEquals(9, calendar.get(Calendar.DAY_OF_MONTH))

        assertNull(parseDate("not a date", "yyyy/MM/dd"))
        assertNull(parseDate("", "h:mm a"))
    }

    @Test
    fun `convertDateFormat and toCardExpiry turn unreadable input into empty text`() {
        assertEquals("2029-12", toCardExpiry("12/29"))
        assertEquals("", toCardExpiry("  "))
        // 12-29 does not match MM/yy, so the result is empty.
        assertEquals("", convertDateFormat("12-29", "MM/yy", "yyyy-MM"))
    }
}
