package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping

import com.valvirex.bronga.framework.room.BrongaDatabase
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.AppDependencies
import app.core.AppLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The checkout review's address sheet opens the edit-address sheet for an address of the book; the
// edited address is saved in the book and the checkout ships to it, on the stand-in backend.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSheetsFromReviewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private lateinit var sessionId: String
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Session-Id", sessionId).build()) }.build()

    @Before
    fun setUp() {
        CheckoutReviewViewModelFactory().clear()
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        // The app database is one per process: an earlier class's signed-in account would still be stored.
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
        sessionId = AppDependencies.provideSessionServiceManager().sessionId!!
    }

    @After
    fun tearDown() {
        CheckoutReviewViewModelFactory().clear()
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    private fun post(path: String, json: String) =
        client.newCall(Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody()).build()).execute().close()

    private fun openReview(): CheckoutReviewFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph).apply {
            (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
            setStartDestination(R.id.home_dest)
        }
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { text(it, "total").isNotEmpty() } == true }
        return host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment
    }

    private fun settle(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("the screen did not settle")
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun text(root: View, description: String): String =
        root.all().filterIsInstance<TextView>().first { it.contentDescription == description }.text.toString()

    private inline fun <reified T : Fragment> CheckoutReviewFragment.sheet(): T {
        settle { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun anAddressEditedInTheSheetOpenedFromTheReviewIsSavedAndShippedTo() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701","day_phone":"5555550100"}""")
        val review = openReview()
        review.requireView().all().first { it.contentDescription == "change address" }.performClick()
        val list = review.sheet<AddressBottomSheetDialogFragment>()
        settle { list.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 1 } }
        list.requireView().all().filterIsInstance<RecyclerView>().onEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, 1080, 4000)
        }
        list.requireView().all().first { it.id == R.id.buttonEditAddress }.performClick()

        val edit = review.sheet<EditAddressBottomSheetDialogFragment>()
        val form = edit.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single()
        settle { form.requireView().findViewById<EditText>(R.id.formCity).text.toString() == "Springfield" }
        form.requireView().findViewById<EditText>(R.id.formCity).setText("Chicago")
        form.requireView().findViewById<EditText>(R.id.formZipCode).setText("60601")
        edit.requireView().findViewById<View>(R.id.secondaryButton_3).performClick()
        settle { text(review.requireView(), "ship to").contains("Chicago") }

        assertEquals("Ship to Ana Ruiz, 12 Elm St, Chicago, IL 60601", text(review.requireView(), "ship to"))
        assertEquals("Chicago", server.checkoutShippingAddress(sessionId)?.get("city")?.asString)
    }
}
