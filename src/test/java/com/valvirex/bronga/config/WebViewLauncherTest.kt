/*
 * Checks that WebViewLauncher opens a link in WebViewActivity. Robolectric only records the
 * started intent, so the test launches it itself. It then checks that the shadow WebView loaded
 * the same URL, and that contentReady is true once 600 ms of main-looper time have passed.
 */
package com.valvirex.bronga.config

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.presentation.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewLauncherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aLinkOpensThePageInTheWebViewScreen() {
        WebViewLauncher(app).openWebView("http://127.0.0.1:1/help")
        // The intent that openWebView started is read back from Robolectric's record.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        ActivityScenario.launch<WebViewActivity>(intent).onActivity {
            assertEquals("http://127.0.0.1:1/help", shadowOf(it.binding.webView).lastLoadedUrl)
            // Moves the looper clock on 600 ms so that delayed tasks posted by the activity run
            // before the flag is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertTrue(it.contentReady)
        }
    }
}
