/*
 * Checks that OneTrustEventListener, given a dismissal reason with no hyphen, never calls
 * onConsentUpdated on the wrapped listener.
 */
package app.consent2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneTrustEventListenerTest {

    @Test
    fun aDismissalReasonWithoutAHyphenReportsNothing() {
        val reported = mutableListOf<Boolean>()
        // Only onConsentUpdated records its flag; onConsentReset is ignored.
        val listener = OneTrustEventListener(object : OneTrustListener {
            override fun onConsentUpdated(isEnabled: Boolean, context: Context?) { reported += isEnabled }
            override fun onConsentReset(isEnabled: Boolean, context: Context?) = Unit
        }, ApplicationProvider.getApplicationContext<Application>())

        // "Banner" has no hyphen, so the expected result is an empty list.
        listener.allSDKViewsDismissed("Banner")

        assertEquals(emptyList<Boolean>(), reported)
    }
}
