package app.ui.widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.BrandConfig
import brand2.Brand
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = AppConfig.getInstance().setBrand(Brand.GAP)

    @Test
    fun everyWayOfReachingTheConfigSeesTheChosenBrand() {
        AppConfig.getInstance(context).setBrand(Brand.Athleta)

        assertSame(AppConfig.getInstance(), AppConfig.BrandConfigCompanion.get())
        assertEquals(Brand.Athleta, AppConfig.config.brand)
        assertEquals(Brand.Athleta, AppConfig.instance.getBrand())
        assertEquals(Brand.Athleta, BrandConfig.getInstance().currentBrand)
        assertEquals("AT", AppConfig.brandConfig.brandCode)
        assertEquals("at", AppConfig.getBrandConfig().getBrandPrefix())
        // The choice is kept in the settings the instance reads them from.
        assertEquals("AT", context.getSharedPreferences("APP_CONFIG_PREFS", 0).getString("BRAND_CODE", null))
    }

    @Test
    fun baseUrlFollowsTheEnvironmentSetting() {
        EnvironmentManager(context).setEnvironment("Test", "http://127.0.0.1:4567")
        assertEquals("http://127.0.0.1:4567/", AppConfig.getInstance(context).baseUrl())
        assertEquals("http://127.0.0.1:4567/", AppConfig.getInstance(context).provideRetrofit().baseUrl().toString())
    }
}
