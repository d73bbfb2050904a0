/*
 * Drives the cancel-items flow in Robolectric against AppStubServer, using the order details
 * screen, navigation and helpers inherited from PlacedOrderScreens. Two tests host only the reason
 * bottom sheet in a bare AppCompatActivity. One checks that a pick survives a background round
 * trip, and the other that the sheet is dropped, not restored, when the activity is recreated. The
 * third test places a two-line order over HTTP and opens its details. It follows the cancel button
 * to cancel_items_dest, hosts CancelItemsFragment with that entry's arguments, cancels one row
 * with a reason and reads the details again.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import app.clientToken
import app.bearerClient
import app.bearerRetrofit
import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.readyCheckout
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.BottomSheetReasonForCancellationBinding
import com.valvirex.common.ui.dialogs.bottomSheet.GenericBottomSheetDialog
import localtoken.LocalAccessTokenUseCase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import orders.PlacedOrderScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import token.LocalAccessTokenRepository

// From an order's details on the stand-in: cancel items, pick a line with a reason, cancel it; the details show it cancelled.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelItemsFragmentTest : PlacedOrderScreens() {
    @After
    fun stop() {
        // Stops the server from PlacedOrderScreens, then clears AppDependencies so the next test
        // builds its dependencies afresh.
        server.stop()
        AppDependencies.clear()
    }

    @Test
    fun theReasonSheetKeepsItsPickWhenTheAppComesBackFromTheBackground() {
        // setTheme runs inside also, before setup() calls onCreate, so the activity and the sheet
        // are themed with AppTheme from the start.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        // One row per entry of reasons_for_cancellation, laid out with popup_menu_item.
        val reasons = ArrayAdapter(host.get(), R.layout.popup_menu_item, app.resources.getStringArray(R.array.reasons_for_cancellation))
        // setSingleChoice(reasons, 0) starts with the first reason checked; the test then moves
        // the pick to the second.
        val sheet = GenericBottomSheetDialog.Builder(host.get(), BottomSheetReasonForCancellationBinding.inflate(host.get().layoutInflater))
            .setSingleChoice(reasons, 0).build()
        sheet.show(host.get().supportFragmentManager, "ModalBottomSheet")
        // Runs the queued main-thread work so the dialog fragment's view exists before
        // requireView().
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless the sheet holds exactly one ListView.
        val list = sheet.requireView().all().filterIsInstance<ListView>().single()
        // Clicks position 1 with id 1, the second reason.
        list.performItemClick(null, 1, 1)

        // Sends the activity to the background and back without recreating it; the test keeps
        // reading the ListView it found before.
        host.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Still 1, not the initial 0: the click outlived the round trip.
        assertEquals(1, list.checkedItemPosition)
    }

    @Test
    fun theReasonSheetClosesInsteadOfCrashingWhenItsScreenIsRecreated() {
        // The host keeps its theme when it is recreated.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = AppCompatActivity::class.java.name; packageName = app.packageName; theme = R.style.AppTheme })
        // No setTheme call on the instance here: recreate() builds a new activity, so the theme
        // has to come from the ActivityInfo registered above.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val reasons = ArrayAdapter(host.get(), R.layout.popup_menu_item, app.resources.getStringArray(R.array.reasons_for_cancellation))
        GenericBottomSheetDialog.Builder(host.get(), BottomSheetReasonForCancellationBinding.inflate(host.get().layoutInflater))
            .setSingleChoice(reasons, 0).build().show(host.get().supportFragmentManager, "ModalBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()

        // Destroys and rebuilds the activity, which restores the fragment manager's saved
        // fragments.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is left under the sheet's tag, so after recreation the sheet is gone rather than
        // restored.
        assertNull(host.get().supportFragmentManager.findFragmentByTag("ModalBottomSheet"))
    }

    @Test
    fun cancellingALineFromTheOrdersDetailsCancelsItOnTheServer() {
        // AppLocator is given the application before any screen is built.
        AppLocator.setContextRef(app)
        // Two different products, so the order has two lines and cancelling one leaves the other
        // in place.
        post("ux/mobile/v1/bag/items", """{"productId":"1001","size":"S","quantity":1}""")
        post("ux/mobile/v1/bag/items", """{"productId":"1002","size":"M","quantity":1}""")
        readyCheckout(client, server.baseUrl())
        // Places the order and pulls the first orderNumber string value out of the raw JSON; !!
        // fails the test if the response has none.
        val orderNumber = Regex("\"orderNumber\":\"([^\"]+)\"").find(post("ux/mobile/v2/orders", """{"orderDeviceId":"device-1"}"""))!!.groupValues[1]

        // The details screen's cancel button moves the shared nav controller; the assert checks
        // that it reached cancel_items_dest.
        details(orderNumber).findViewById<View>(R.id.orderDetailsCancelItemsButton).performClick()
        assertEquals(R.id.cancel_items_dest, nav.currentDestination?.id)

        // Hands the fragment the server's bearer token and no refresh token.
        val tokens = object : LocalAccessTokenRepository {
            override fun getAccessToken() = token
            override fun getRefreshToken(): String? = null
        }
        // The fragment is built with a factory over the test's retrofit and given the arguments
        // navigation put on the back-stack entry, so it opens the order just placed.
        val cancel = CancelItemsFragment(CancelItemsFragment.factory(retrofit, LocalAccessTokenUseCase(tokens)))
        cancel.arguments = nav.currentBackStackEntry!!.arguments
        val root = show(cancel)
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows arrive asynchronously; this polls until the list has more than two children bound.
        until(root) { list.childCount > 2 }
        // A missing colour must not be printed as the text Color: null on any shown row.
        assertFalse(list.all().any { it is TextView && it.isShown && it.text.toString() == "Color: null" })
        // Checks the box in the list's second child, which opens the reason sheet found next by
        // its ModalBottomSheet tag.
        list.getChildAt(1).all().filterIsInstance<CheckBox>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ModalBottomSheet") as GenericBottomSheetDialog<*>
        // Picks the first reason, then Save applies it.
        sheet.requireView().all().filterIsInstance<ListView>().single().performItemClick(null, 0, 0)
        (sheet.binding as BottomSheetReasonForCancellationBinding).buttonSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // firstButton submits the cancellation; the test then waits for the return to
        // order_details_dest.
        root.findViewById<View>(R.id.firstButton).performClick()
        until(root) { nav.currentDestination?.id == R.id.order_details_dest }
        assertEquals(R.id.order_details_dest, nav.currentDestination?.id)

        // A fresh details view reads the order again: the cancelled line reads Cancelled while the
        // order, with one line left, still reads Order Placed; the collected texts serve as the
        // failure message.
        val texts = details(orderNumber).all().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "Cancelled" in texts)
        assertTrue(texts.toString(), "Order Placed" in texts)
    }
}
