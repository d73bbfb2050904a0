/*
 * Runs the back door preference fragment inside a bare AppCompatActivity under Robolectric, wired
 * to a local server through the app's locator chain. It checks that a SKU submitted through the
 * fragment's dialog adds one item to the cart on that server. setUp clears the locator, builds the
 * chain and starts a session before any screen exists. Afterwards the cart is read with a
 * separately built repository on the app's network client, so the assertion goes through the
 * server rather than the fragment's own state.
 */
package com.valvirex.bronga.presentation.backdoor

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import buy.CartRepositoryImpl
import cartapi.AddToCartDataSourceImpl
import cartapi.CartAdjustmentApi
import cartapi.CartAdjustmentDataSourceImpl
import cartapi.GetCartApi
import cartapi.GetCartDataSourceImpl
import cartapi.AddToCartApi
import cartapi.RewardPointsCartApi
import cartapi.RewardPointsCartDataSourceImpl
import cartapi.UpdateCartItemApi
import cartapi.UpdateCartItemDataSourceImpl
import cartusecase.CartResponseMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.backdoor.preference.SkuPreference
import app.ui.widget.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import result.Success

// The debug back door's "add SKU": the SKU typed in its dialog lands in the session's bag on the
// stand-in backend, and the screen says so.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackDoorFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @Before
    fun setUp() {
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        setUpLocatorChain(app, server)
        // The first emission is awaited, so the session exists before the fragment's add call
        // runs.
        runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    /**
     * Collects EditTexts depth first in child order, because the dialog's fields are found without
     * ids; form[0] relies on that order.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun addingASkuPutsItInTheBag() {
        // The theme is applied before setup() creates the activity and its views.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val fragment = BackDoorFragment()
        // commitNow attaches the fragment synchronously, so preferenceScreen is ready for the next
        // line.
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()

        fragment.preferenceScreen.findPreference<SkuPreference>(app.getString(R.string.config_sku))!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val form = editTexts(dialog.window!!.decorView)
        // The first field takes the SKU, and its product part reads back later as product id 1001.
        form[0].setText("1001-M")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The add completes asynchronously. The loop idles the main looper and sleeps up to 200
        // times (about four seconds of sleep) until the expected toast appears. After that, the
        // assertion reports the outcome either way.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() == "Item  added") break
            Thread.sleep(20)
        }
        assertEquals("Item  added", ShadowToast.getTextOfLatestToast())

        val client = AppConfig.getInstance(app).networkClient()
        // This repository reads the cart straight from the server, independent of anything the
        // fragment holds.
        val bag = CartRepositoryImpl(
            GetCartDataSourceImpl(client.create(GetCartApi::class.java)),
            AddToCartDataSourceImpl(client.create(AddToCartApi::class.java)),
            UpdateCartItemDataSourceImpl(client.create(UpdateCartItemApi::class.java)),
            CartAdjustmentDataSourceImpl(client.create(CartAdjustmentApi::class.java)),
            RewardPointsCartDataSourceImpl(client.create(RewardPointsCartApi::class.java)),
            CartResponseMapper,
        ).getCart()
        val line = (bag as Success).value.items.single()
        // single() throws if the bag holds no line or more than one, so this also checks that
        // exactly one line was added.
        assertEquals("1001" to 1, line.product.id to line.quantity)
        // The activity is destroyed and the looper idled, so main-thread work posted during
        // destruction runs before tearDown stops the server.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
