/*
 * Checks that daysBetween counts calendar days rather than full 24-hour spans: 00:30 on the 12th
 * against 23:00 on the 11th gives 1, though only 90 minutes lie between them.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DateFormattingTest {

    @Test
    fun `an order from late yesterday evening seen just after midnight is a day old`() {
        fun at(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute, 0) }.time

        assertEquals(1, at(12, 0, 30).daysBetween(at(11, 23, 0)))
    }
}
