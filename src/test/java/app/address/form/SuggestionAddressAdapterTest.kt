/*
 * Checks that SuggestionAddressAdapter's filter narrows its rows to the suggestions matching the
 * typed text. Two suggestions are given and the filter runs with "Oak". Once its listener has
 * fired, the adapter must hold one row whose view shows the matching address.
 */
package app.address.form

import address.PlaceSuggestion
import android.app.Application
import android.os.Looper
import android.text.SpannableString
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestionAddressAdapterTest {

    @Test
    fun theTypedTextNarrowsTheRowsToTheSuggestionsThatMatchIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val adapter = SuggestionAddressAdapter(
            context,
            listOf(PlaceSuggestion("1", SpannableString("12 Main St, Springfield")), PlaceSuggestion("2", SpannableString("40 Oak Ave, Springfield")))
        )
        var filtered = false
        // Android's Filter works on a background thread and posts its result to the main looper,
        // so the listener runs only when that looper is idled.
        adapter.filter.filter("Oak") { filtered = true }
        // Waits at most 200 rounds of 10 ms, idling the main looper each time; rounds after the
        // listener fires do nothing.
        repeat(200) { if (!filtered) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(1, adapter.count)
        // With a null convertView, getView builds a new row for position 0.
        val row = adapter.getView(0, null, FrameLayout(context))
        assertEquals("40 Oak Ave, Springfield", row.findViewById<TextView>(R.id.addressText).text.toString())
    }
}
