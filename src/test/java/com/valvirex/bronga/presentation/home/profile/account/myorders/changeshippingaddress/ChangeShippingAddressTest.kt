/*
 * Walks the change-shipping-address flow in Robolectric against AppStubServer, through the screens
 * and helpers PlacedOrderScreens provides. setUp turns on only the changeShippingAddressEnabled
 * flag and sets up the locator chain, and tearDown restores the flags this instance found and
 * tears the chain down. changeOfAddress saves a signed-in account, can post one address to its
 * book, places a one-line order, follows the details' button to change_shipping_address_dest and
 * hosts ChangeShippingAddressFragment with that entry's arguments. shipHere picks an address by
 * street, confirms it and checks that the reloaded details show it. One test uses an address
 * already in the book; the other adds one through AddressAddBottomSheetFragment first.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.changeshippingaddress

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import app.bearerClient
import app.bearerRetrofit
import app.clientToken
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.readyCheckout
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.home.profile.account.address.add.AddressAddBottomSheetFragment
import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import featureflags.FakeFeatureFlags
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import orders.PlacedOrderScreens
import orders.PurchaseHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// From a placed order's details on the stand-in: Change shipping address lists the account's addresses; the one chosen
// becomes the order's shipping address, which the details then show.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeShippingAddressTest : PlacedOrderScreens() {
    /**
     * Captured when the instance is built, before setUp swaps in fake flags, so tearDown can put
     * the original back for later tests.
     */
    private val startedFlags = AppDependencies.featureFlags

    @Before
    fun setUp() {
        // Only changeShippingAddressEnabled is on; every other flag reads as off.
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf("changeShippingAddressEnabled"))
        setUpLocatorChain(app, server)
        AppDependencies.clear()
    }

    @After
    fun tearDown() {
        AppDependencies.featureFlags = startedFlags
        tearDownLocatorChain(server)
    }

    /** A signed-in shopper's order placed from the bag (the book holding [bookAddress], if any); its Change shipping address opened. */
    private fun changeOfAddress(bookAddress: String?): Pair<String, View> {
        // runBlocking stores the account before anything is posted; its externalCustomerId C-7
        // matches the external_customer_id the address is posted under.
        runBlocking {
            HomeUseCaseProvider.accountUseCase.saveAccount(
                Account(userEmail = "shopper@example.com", userId = "C-7", externalCustomerId = "C-7", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            )
        }
        // Passing null skips the book entirely, so the account starts with no addresses.
        bookAddress?.let { post("shipping_addresses/v1?external_customer_id=C-7", it) }
        post("ux/mobile/v1/bag/items", """{"productId":"1001","size":"S","quantity":1}""")
        readyCheckout(client, server.baseUrl())
        // First orderNumber value in the order response; !! fails the test if there is none.
        val orderNumber = Regex("\"orderNumber\":\"([^\"]+)\"").find(post("ux/mobile/v2/orders", """{"orderDeviceId":"device-1"}"""))!!.groupValues[1]

        details(orderNumber).findViewById<View>(R.id.buttonChangeShippingAddress).performClick()
        assertEquals(R.id.change_shipping_address_dest, nav.currentDestination?.id)

        // Built over the purchase-history interactor and given the back-stack entry's arguments,
        // so it edits the order just placed.
        val sheet = ChangeShippingAddressFragment(PurchaseHistoryFragment.interactor(retrofit))
        sheet.arguments = nav.currentBackStackEntry!!.arguments
        // Returns the order number together with the sheet's root view, which the tests then
        // drive.
        return orderNumber to show(sheet)
    }

    /** The address on [root] that has [street] chosen and shipped to: the details shown again, with that address. */
    private fun shipHere(orderNumber: String, root: View, street: String): View {
        // Addresses load asynchronously, so this polls until some radio button's text contains the
        // street.
        until(root) { root.all().any { it is RadioButton && street in it.text } }
        // single() fails unless exactly one radio button contains the street.
        root.all().filterIsInstance<RadioButton>().single { street in it.text }.performClick()
        // The confirm button is found by the text of its string resource, not by an id.
        root.all().filterIsInstance<Button>().single { it.text.toString() == app.getString(R.string.change_shipping_address_confirm) }.performClick()
        until(root) { nav.currentDestination?.id == R.id.order_details_dest }
        assertEquals(R.id.order_details_dest, nav.currentDestination?.id)
        // Reloads the details and requires some text view there to contain the street; that view
        // is returned for further checks.
        return details(orderNumber).also { shown -> assertTrue(shown.all().filterIsInstance<TextView>().any { street in it.text }) }
    }

    @Test
    fun anAddressChosenFromTheAccountBecomesThePlacedOrdersShippingAddress() {
        // One book entry, in the snake_case JSON posted to the shipping_addresses path.
        val (orderNumber, root) = changeOfAddress("""{"first_name":"Ana","last_name":"Ruiz","address_line_1":"48 Oak Ave","city":"Austin","state":"TX","zip_code":"78701"}""")
        val shown = shipHere(orderNumber, root, "48 Oak Ave")
        // Changed once: the action is no longer offered.
        assertEquals(View.GONE, shown.findViewById<View>(R.id.buttonChangeShippingAddress).visibility)
    }

    @Test
    fun anAddressAddedFromTheChangeOfAddressIsWhereTheOrderShips() {
        val (orderNumber, root) = changeOfAddress(null)
        // With an empty book the screen offers an add-address button; the test waits for it to
        // show.
        until(root) { root.all().any { it is Button && it.text.toString() == app.getString(R.string.account_link_add_address) } }
        root.all().filterIsInstance<Button>().single { it.text.toString() == app.getString(R.string.account_link_add_address) }.performClick()
        // The button only moves navigation to the dialog destination; the test shows the sheet
        // itself next.
        assertEquals(R.id.address_add_bottom_sheet, nav.currentDestination?.id)

        // The sheet the graph's dialog destination shows, beside the screen.
        AddressAddBottomSheetFragment().show(activity.supportFragmentManager, "add")
        shadowOf(Looper.getMainLooper()).idle()
        // The form lives in the dialog's own window, so its views are looked up on that window's
        // decor view, not the activity's.
        val form = activity.supportFragmentManager.fragments.filterIsInstance<AddressAddBottomSheetFragment>().single().dialog!!.window!!.decorView
        // Polls until the form has inflated.
        until(form) { form.findViewById<EditText>(R.id.formFirstName) != null }
        // Each field is set by id; the state is given as the word Oregon.
        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formAddressLine1 to "9 Pine Rd", R.id.formCity to "Portland",
            R.id.formState to "Oregon", R.id.formZipCode to "97214", R.id.formDayPhone to "5555550100").forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        // Saves, then waits until no AddressAddBottomSheetFragment is left in the fragment
        // manager.
        form.findViewById<View>(R.id.addressAddSaveButton).performClick()
        until(root) { activity.supportFragmentManager.fragments.none { it is AddressAddBottomSheetFragment } }
        nav.popBackStack() // as the dialog navigator does when its sheet is dismissed

        // The new street shows as a choice on the same screen and becomes the order's address.
        shipHere(orderNumber, root, "9 Pine Rd")
    }
}
