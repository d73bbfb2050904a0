package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.HomeScreenWalk
import app.bag.factories.BagViewModelFactoryHolder
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.HomeUseCaseProvider
import app.profile.viewmodels.FavoritesViewModelHolder
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import app.signin.AccountScreens
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.AddAddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import result.Success
import services.SignInServiceManager

/**
 * A signed-in shopper's way to the checkout review from the start, through HomeActivity's own screens: signed in
 * with the app's sign-in service (as the sign-in screens do), then [CheckoutWalk]'s steps.
 * The stand-in keeps the account's address book and cards ([account] calls it as the signed-in shopper).
 */
abstract class SignedInCheckoutWalk : CheckoutWalk() {
    lateinit var token: String

    @Before
    fun signIn() {
        runBlocking {
            val service = SignInServiceManager.getOrCreateInstance().getSignInService()
            service.checkReadyToSignIn(emptyMap(), null).first()
            val (tokens, idToken) = (service.login("shopper@example.com", "Passw0rd!", emptyMap(), null).first() as Success).value
            HomeUseCaseProvider.accountUseCase.saveAuthenticatedAccount(Account(userEmail = idToken.email, userId = idToken.sub))
            token = tokens.accessToken
        }
    }

    fun account(method: String, path: String, json: String? = null) = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + path).header("Authorization", "Bearer $token").method(method, json?.toRequestBody()).build())
        .execute().use { it.body!!.string() }

    fun addAddress(first: String, last: String, street: String, city: String, state: String, zip: String) = account("POST", "shipping_addresses/v1",
        """{"first_name":"$first","last_name":"$last","address_line_1":"$street","city":"$city","state":"$state","zip_code":"$zip"}""")

    fun saveCard(id: String, lastFour: String, type: String) = account("POST", "ux/mobile/v1/user/payment-methods",
        """{"id":"$id","paymentObject":{"lastFour":"$lastFour","expirationDate":"11-2039","cardType":"$type",""" +
            """"billingAddress":{"firstName":"Sam","lastName":"Shopper","address1":"12 Elm St","city":"Springfield","zip":"62701"}}}""")
}

/**
 * A shopper's way to the checkout review from the start, through HomeActivity's own screens (a guest, unless the
 * subclass signs in first): products added from their pages, the bag's Checkout.
 */
@Config(qualifiers = "w360dp-h4000dp")
abstract class CheckoutWalk : HomeScreenWalk() {
    private val crashes = mutableListOf<String>()
    private var uncaught: Thread.UncaughtExceptionHandler? = null

    @Before
    fun freshApp() {
        AccountScreens.fresh()
        CheckoutReviewViewModelFactory().clear()
        // A failure inside a view model's coroutine (a screen that throws while it renders) names itself in a timeout.
        uncaught = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e.stackTraceToString().take(2000) }
    }

    @After
    fun closeApp() {
        if (launched) closeHome()
        FavoritesViewModelHolder().clear()
        BagViewModelFactoryHolder().clear()
        CheckoutReviewViewModelFactory().clear()
        // A signed-in account stays in the app database, which outlives the class: later tests start signed out.
        clearDatabase()
        Thread.currentThread().uncaughtExceptionHandler = uncaught
    }

    override fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; screen shows ${texts()} $crashes" }
            idle(3, 20)
        }
    }

    fun described(v: View, description: String) = v.all().first { it.contentDescription == description }
    fun text(v: View, description: String) = (described(v, description) as TextView).text.toString()
    fun host(): NavHostFragment { lateinit var h: NavHostFragment; scenario.onActivity { h = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment }; return h }
    private fun review(): CheckoutReviewFragment? = host().childFragmentManager.fragments.filterIsInstance<CheckoutReviewFragment>().firstOrNull()

    /** A list laid out as on a phone screen, so that its rows exist. */
    fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
    }

    /** The sheet of type [T] the review opened, once its view is there. */
    inline fun <reified T : Fragment> CheckoutReviewFragment.sheet(): T {
        until { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    private var storePreferred = false

    /** The stand-in's store 101 (Riverside, Portland) as the brand's preferred store, as the store locator keeps the one chosen. */
    fun preferRiverside() = runBlocking {
        storePreferred = true
        HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
            Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
            timeZone = null, siteType = "Physical"))
    }

    /** Opens a product's page (its app link first, then by the graph), picks [size], [pickup] at the preferred store, and adds it to the bag. */
    fun addFromProductPage(productId: String, size: String, pickup: Boolean = false) {
        if (!launched) launch("gp://products/$productId")
        else scenario.onActivity { it.navController.navigate(R.id.product_fragment, android.os.Bundle().apply { putString("productId", productId) }) }
        until { destination() == R.id.product_fragment && size in texts() }
        root().findViewById<View>(R.id.pdp_size_options).all().filterIsInstance<TextView>().first { it.text.toString() == size && it.isShown }
            .let { v -> generateSequence(v as View) { it.parent as? View }.first { it.isClickable } }.performClick()
        until { root().findViewById<TextView>(R.id.pdp_product_stock).text.toString() == "In stock" }
        if (storePreferred) {
            // The page preselects pickup once the store's stock comes with the size in it: the row asked for is chosen after that.
            val options = root().findViewById<RecyclerView>(R.id.pdp_pickup_options)
            until { options.childCount == 2 && options.getChildAt(1).all().any { it is TextView && it.text.toString() == "In stock" } }
            val row = if (pickup) 1 else 0
            fun chosen() = options.getChildAt(row).findViewById<android.widget.RadioButton>(R.id.radioButton).isChecked
            if (!chosen()) options.getChildAt(row).performClick()
            until { chosen() }
        }
        val toasts = ShadowToast.shownToastCount()
        root().findViewById<View>(R.id.pdp_add_to_bag).performClick()
        until { ShadowToast.shownToastCount() > toasts }
    }

    /** The review's add address sheet, open, filled with Ana Ruiz's Springfield address and saved: the review ships there. */
    fun fillAddAddressSheet(review: CheckoutReviewFragment) {
        val add = review.sheet<AddAddressBottomSheetDialogFragment>()
        until { add.childFragmentManager.fragments.any { it is FormAddressFragment && it.view != null } }
        val form = add.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single().requireView()
        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formAddressLine1 to "12 Elm St", R.id.formCity to "Springfield",
            R.id.formState to "Illinois", R.id.formZipCode to "62701", R.id.formDayPhone to "5555550100")
            .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        add.requireView().findViewById<View>(R.id.saveButton).performClick()
        until { text(review.requireView(), "ship to").contains("Springfield") }
    }

    /** The bag tab, then its Checkout: the review, once it shows its total. */
    fun checkoutReview(): CheckoutReviewFragment {
        scenario.onActivity { it.getBottomNavigationView().selectedItemId = R.id.myBagFragment }
        until { destination() == R.id.myBagFragment && root().findViewById<Button>(R.id.checkoutButton)?.isEnabled == true }
        root().findViewById<View>(R.id.checkoutButton).performClick()
        until { review()?.view?.let { text(it, "total").isNotEmpty() } == true }
        return review()!!
    }
}
