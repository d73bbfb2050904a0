/*
 * Sets the Test environment to a local address through EnvironmentManager, then checks that
 * AppConfig's base URL and the base URL of its Retrofit both use that address with a trailing
 * slash added.
 */
package app.ui.widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import environment.EnvironmentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun baseUrlFollowsTheEnvironmentSetting() {
        EnvironmentManager(context).setEnvironment("Test", "http://127.0.0.1:4567")
        assertEquals("http://127.0.0.1:4567/", AppConfig.getInstance(context).baseUrl())
        // Retrofit requires a base URL that ends in a slash, so the slash appears in both results.
        assertEquals("http://127.0.0.1:4567/", AppConfig.getInstance(context).provideRetrofit().baseUrl().toString())
    }
}
