/*
 * Builds CustomerServiceContactUseCase over CustomerServiceContactRepositoryImpl with phone and
 * email data sources, and compares its answers with the contact catalog served by an
 * AppStubServer. setUp starts a new server for each test, then registers the application context
 * and an event tracker, and points the "Test" environment at that server. The phone and
 * privacy-policy sources are built with no arguments, so this setup has to happen before a test
 * creates them. Expected values are read from server.catalog, so the tests follow whatever
 * contacts the server serves.
 */
package customerservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppLocator
import brand.ProductBrand
import brand2.Brand
import buy.CustomerServiceContactRepositoryImpl
import customer.EmailDataSourceImpl
import customer.PhoneNumberDataSourceImpl
import customer.PrivacyPolicyDataSourceImpl
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The customer-service contact chain as the locators join it (data sources -> repository -> use case),
// reading the stand-in backend's contacts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerServiceContactUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Only the email source is given the app brand. The phone number is chosen by the brand passed
     * to each call.
     */
    private fun useCase(appBrand: Brand) = CustomerServiceContactUseCase(
        CustomerServiceContactRepositoryImpl(PhoneNumberDataSourceImpl(), EmailDataSourceImpl(appBrand, app.resources))
    )

    /**
     * Reads customerService.brands.<code>.<field> from the catalog, and throws if any step of that
     * path is missing.
     */
    private fun contact(brandCode: String, field: String) =
        server.catalog["customerService"].asJsonObject["brands"].asJsonObject[brandCode].asJsonObject[field].asString

    @Test
    fun brandContactsComeFromTheBackend() {
        val useCase = useCase(Brand.Athleta)
        // The phone number follows the brand passed to execute, while the email follows the brand
        // the use case was built with.
        assertEquals(contact("ON", "phone"), useCase.execute(Brand.OldNavy))
        assertEquals(contact("AT", "email"), useCase.getEmail())
        assertEquals(
            server.catalog["customerService"].asJsonObject["privacyPolicyUrl"].asString,
            PrivacyPolicyDataSourceImpl().getPrivacyPolicyUrl()
        )
    }

    @Test
    fun brandWithoutOwnContactGetsTheDefaultBrands() {
        val useCase = useCase(Brand.GAP)
        // Both a product brand with no entry of its own and a null brand get the "GP" entry's
        // phone number.
        assertEquals(contact("GP", "phone"), useCase.getPhoneNumber(ProductBrand.BrandAbbreviationBrFs))
        assertEquals(contact("GP", "phone"), useCase.execute(null))
    }
}
