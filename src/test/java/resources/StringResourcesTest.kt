/*
 * Checks StringResources under Robolectric with a weak context reference. While the reference
 * holds the application context, getString resolves android.R.string.ok to "OK". Once it holds
 * nothing, getString and getFormattedString return empty text and toStringResourceColor returns 0,
 * so callers get empty values rather than an exception.
 */
package resources

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {

    @Test
    fun `a live context gives the formatted string and a collected one gives empty values`() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val live = WeakReference(context)
        assertEquals("OK", StringResources.getString(live, android.R.string.ok))

        // WeakReference(null) acts like a context that has already been collected, because its
        // get() returns null at once with no garbage collection needed.
        val gone = WeakReference<Context>(null)
        assertEquals("", StringResources.getString(gone, android.R.string.ok))
        assertEquals("", StringResources.getFormattedString(gone, android.R.string.ok, 1))
        assertEquals(0, gone.toStringResourceColor(android.R.color.black))
    }
}
