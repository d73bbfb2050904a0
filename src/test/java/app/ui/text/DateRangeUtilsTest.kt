/*
 * Checks formatDateRange and isBurnActive with dates built relative to the current time, so every
 * run uses fresh past and future days. The expected strings come from the same two string
 * resources, filled with the date in MMM dd, yyyy form in the default locale.
 */
package app.ui.text

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DateRangeUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * n may be negative for past days; because day is a Long, n * day is computed as a Long and
     * does not overflow Int.
     */
    private fun daysFromNow(n: Int) = Date(System.currentTimeMillis() + n * day)
    private fun shown(d: Date) = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(d)
    private fun expires(d: Date) = context.getString(app.R.string.expires_on_date, shown(d))
    private fun validFrom(d: Date) = context.getString(app.R.string.valid_date_range_interval, shown(d))

    @Test
    fun `range shows its end while running or over, its start before it begins`() {
        val past2 = daysFromNow(-2); val past1 = daysFromNow(-1); val next1 = daysFromNow(1); val next2 = daysFromNow(2)
        // A range running from yesterday to tomorrow shows tomorrow's expiry, an ended range shows
        // its past end, a range that has not begun shows its start as valid-from, and a null start
        // is treated like a running range.
        assertEquals(expires(next1), formatDateRange(context, past1, next1))
        assertEquals(expires(past1), formatDateRange(context, past2, past1))
        assertEquals(validFrom(next1), formatDateRange(context, next1, next2))
        assertEquals(expires(next2), formatDateRange(context, null, next2))
    }

    @Test
    fun `no context or no end date gives no text`() {
        // A null context or a null end date gives an empty string.
        assertEquals("", formatDateRange(null, daysFromNow(-1), daysFromNow(1)))
        assertEquals("", formatDateRange(context, daysFromNow(-1), null))
    }

    @Test
    fun `burn window is open only strictly between its parsed dates`() {
        val f = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Dates are passed as yyyy/MM/dd text: a window from three days ago to three days ahead is
        // open, one that starts in two days is not yet open, and unparseable text gives false.
        assertEquals(true, isBurnActive(f.format(daysFromNow(-3)), f.format(daysFromNow(3))))
        assertEquals(false, isBurnActive(f.format(daysFromNow(2)), f.format(daysFromNow(3))))
        assertEquals(false, isBurnActive("not a date", f.format(daysFromNow(3))))
    }
}
