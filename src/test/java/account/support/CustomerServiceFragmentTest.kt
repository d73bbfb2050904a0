/*
 * Drives CustomerServiceFragment inside a Robolectric AppCompatActivity against a stub server
 * wired into the app's locator chain. setUp clears the locator, starts the server and wires the
 * chain, and tearDown undoes this. The test polls the list until rows with text appear and checks
 * the title and phone line against the stub's catalog. It then taps the returns topic and follows
 * the started intent into WebViewActivity, checking its title and loaded URL.
 */
package account.support

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppLocator
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.valvirex.bronga.presentation.webview.WebViewActivity

// The customer-service screen with the stand-in backend's contacts: the brand's phone line, and a
// help topic that opens its page of the help site in the app's web view. The manifest's application,
// BrongaApp, starts the app (and registers its link handler) before the test.
@RunWith(RobolectricTestRunner::class)
class CustomerServiceFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        server = AppStubServer().start()
        setUpLocatorChain(app, server)
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    @Test
    fun showsTheBrandsPhoneLineAndOpensAHelpTopic() {
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme when
        // its views inflate.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val fragment = CustomerServiceFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.topic_list)
        var texts: List<TextView> = emptyList()
        // Polls up to 200 times, 20 ms apart. Each pass runs pending main-looper tasks, then
        // measures and lays out the list at 1080 wide and up to 6000 high, because a RecyclerView
        // only creates child rows during layout.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 6000)
            // Collects the non-empty texts of the three ids each row may hold, in row order; the
            // loop stops as soon as any are found.
            texts = (0 until list.childCount).flatMap { row ->
                listOf(R.id.tvOption, R.id.tvPhone, R.id.tvTitle).mapNotNull { list.getChildAt(row).findViewById<TextView>(it) }
            }.filter { it.text.isNotEmpty() }
            if (texts.isNotEmpty()) break
            Thread.sleep(20)
        }
        // The expected phone is read from the stub catalog's GP brand entry rather than written as
        // a literal.
        val contacts = server.catalog["customerService"].asJsonObject
        val phone = contacts["brands"].asJsonObject["GP"].asJsonObject["phone"].asString
        assertEquals(app.getString(R.string.customer_service_title), texts.first().text)
        // The second text is the label and the phone number joined by a single space.
        assertEquals("${app.getString(R.string.customer_service_phone_label)} $phone", texts[1].text)

        (texts.first { it.text == app.getString(R.string.customer_service_returns) }.parent as View).performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        val page = Uri.parse(opened.getStringExtra("url"))
        // The query is stripped before comparing, so only the help URL followed by help/returns
        // has to match.
        assertEquals(contacts["helpUrl"].asString + "help/returns", page.buildUpon().clearQuery().build().toString())
        assertEquals(app.getString(R.string.customer_service_returns), opened.getStringExtra("title"))
        // Launches the web view with the captured intent to check its toolbar title and the URL
        // its WebView loaded.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        assertEquals(app.getString(R.string.customer_service_returns), web.binding.toolbar.title)
        assertEquals(opened.getStringExtra("url"), shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
