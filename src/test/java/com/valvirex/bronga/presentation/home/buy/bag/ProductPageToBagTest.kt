/*
 * Drives HomeActivity through a HomeScreenWalk, as a shopper would. Products are opened by app
 * link or in-app navigation, given a size and added to the bag. The bag tab is then opened, and
 * its rows, totals, promos, pickup lines and sheets are read back. `addFromProductPage`,
 * `openBag`, `row`, `pickupAt` and both menu helpers wait on the screen with `until` before acting
 * or returning. State outlives a test here: the database, feature flags, and the bag and favorites
 * holders, which setUp and tearDown reset. The tall screen qualifier keeps every bag row laid out.
 */
package com.valvirex.bronga.presentation.home.buy.bag

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvirex.bronga.presentation.webview.WebViewActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.HomeScreenWalk
import app.core.AppDependencies
import featureflags.FakeFeatureFlags
import app.bag.factories.BagViewModelFactoryHolder
import app.profile.viewmodels.FavoritesViewModelHolder
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyBagNorthStarBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.CarouselImageActivity
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import app.core.HomeUseCaseProvider
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The shopper's way from a product page (its app link) to the bag tab, through HomeActivity's own screens. */
// Tall enough that every row of the bag is laid out.
@Config(qualifiers = "w360dp-h4000dp")
class ProductPageToBagTest : HomeScreenWalk() {
    /**
     * Cleared before and after each test, so no bag, store or stored selection carries over.
     */
    @Before
    fun setUp() = clearDatabase()

    /**
     * Captured when the instance is built, before a test swaps the flags; tearDown puts them back.
     */
    private val startedFlags = AppDependencies.featureFlags

    @After
    fun tearDown() {
        AppDependencies.featureFlags = startedFlags
        closeHome()
        clearDatabase()
        // Both holders are cleared so the next test builds its view models afresh.
        FavoritesViewModelHolder().clear()
        BagViewModelFactoryHolder().clear()
    }

    /**
     * Takes the first shown TextView under [under] whose text is exactly [text]. It then climbs
     * from that label to the first clickable view, the label itself or an ancestor, and clicks it.
     */
    private fun tap(text: String, under: Int) = root().findViewById<View>(under).all().filterIsInstance<TextView>()
        .first { it.text.toString() == text && it.isShown }.let { v -> generateSequence(v as View) { it.parent as? View }.first { it.isClickable } }.performClick()

    /** Opens a product's page from its link, picks [size] and adds it to the bag. */
    private fun addFromProductPage(productId: String, size: String, pickup: Boolean = false) {
        // The first product launches the activity by its app link; later ones navigate within the
        // running activity, so one activity and its bag stay in use.
        if (!launched) {
            launch("gp://products/$productId")
        } else scenario.onActivity { it.navController.navigate(R.id.action_global_product_detail_dest, android.os.Bundle().apply { putString("productId", productId) }) }
        // Waits for the product page and for a size option reading [size].
        until { destination() == R.id.product_fragment && texts().contains(size) }
        tap(size, R.id.pdp_size_options)
        // Waits until the stock text for the picked size reads In stock.
        until { root().findViewById<TextView>(R.id.pdp_product_stock).text.toString() == "In stock" }
        if (pickup) {
            // The second option: pickup at the preferred store, in stock there.
            val options = root().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pdp_pickup_options)
            // Both options must be laid out and the second must read In stock before it is tapped.
            // The checked radio button then confirms the choice before the add.
            until { options.childCount == 2 && options.getChildAt(1).all().any { it is TextView && it.text.toString() == "In stock" } }
            options.getChildAt(1).performClick()
            until { options.getChildAt(1).findViewById<android.widget.RadioButton>(R.id.radioButton).isChecked }
        }
        // The add counts as done once a new toast shows or the error view shows, so a refused add
        // also returns promptly.
        val toasts = ShadowToast.shownToastCount()
        root().findViewById<View>(R.id.pdp_add_to_bag).performClick()
        until { ShadowToast.shownToastCount() > toasts || root().findViewById<View>(R.id.pdp_error).isShown }
    }

    private fun openBag(): FragmentMyBagNorthStarBinding {
        scenario.onActivity { it.getBottomNavigationView().selectedItemId = R.id.myBagFragment }
        // A "Total ..." text shows only once the bag's totals have loaded.
        until { destination() == R.id.myBagFragment && texts().any { it.startsWith("Total ") } }
        return FragmentMyBagNorthStarBinding.bind(screen()!!.requireView())
    }

    /** The texts of the bag row that shows [name]. */
    private fun row(bag: FragmentMyBagNorthStarBinding, name: String): List<String> {
        // Only shown TextViews count, so texts in hidden views never match.
        fun rows() = (0 until bag.recyclerView.childCount).map { bag.recyclerView.getChildAt(it) }
            .map { r -> r.all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() } }
        until { rows().any { name in it } }
        return rows().first { name in it }
    }

    @Test
    fun twoProductsAddedFromTheirPagesShowInTheBagWithTheirPricesAndTotals() {
        addFromProductPage("1001", "S")
        // The page shows the shirt's pictures (two for each of its two colours); a tap opens them full screen.
        val gallery = root().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pdp_images)
        // One gallery item for each picture.
        assertEquals(4, gallery.adapter!!.itemCount)
        gallery.getChildAt(0).performClick()
        scenario.onActivity {
            // `nextStartedActivity` consumes the recorded intent, so it is read once here.
            val started = shadowOf(it).nextStartedActivity
            assertEquals(CarouselImageActivity::class.java.name, started.component!!.className)
            // One URL for each of the gallery's four items.
            assertEquals(4, started.getStringArrayListExtra(CarouselImageActivity.EXTRA_URLS)!!.size)
        }
        addFromProductPage("1002", "M")
        assertEquals(View.GONE, root().findViewById<View>(R.id.pdp_error).visibility)
        assertEquals("Added to bag", ShadowToast.getTextOfLatestToast())

        val bag = openBag()
        assertEquals("Bag (2)", bag.titleText.text.toString())
        // $68.25 is the reduced shirt's $44.25 plus the tank's $24.00. The title counts the 2
        // units.
        assertEquals("Subtotal $68.25", bag.priceText.text.toString())
        // Only the reduced shirt shows its list price (struck through); each line names its size and colour.
        val shirt = row(bag, "Linen Button Shirt")
        assertTrue(shirt.toString(), "S / White" in shirt && "$59.00" in shirt && "$44.25" in shirt)
        val tank = row(bag, "Ribbed Tank")
        // The tank's price shows once, so it has no struck list price.
        assertTrue(tank.toString(), "M / Black" in tank && tank.count { it == "$24.00" } == 1)
        // The rewards row counts the points of the answer; the bag's recommendations load.
        until { texts().contains("You could earn 68 points with this bag") }
        // Any nested list other than the bag list itself that holds items counts as the
        // recommendations having loaded.
        until { bag.recyclerView.all().any { it is androidx.recyclerview.widget.RecyclerView && it !== bag.recyclerView && (it.adapter?.itemCount ?: 0) > 0 } }
    }

    @Test
    fun fromHomeTheBagShowsItsShippingBannerOpensARecommendationAndPicksUpALineAtAStoreChosenThen() {
        // The bag's lines offer pickup in store, and a vendor's line names its seller (flags, off in the datafiles).
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf("bopis_enablement_in_bag", "dropship_products"))
        launch("gp://Home")
        homeShowing("Trending")
        addFromProductPage("1002", "M")
        var bag = openBag()
        // With only the $24.00 tank in the bag, the banner reports $11.00 short of free shipping.
        until { "You are $11.00 away from free shipping" in texts() }
        // The shirt's XL has its own price on its page; its line shows that price alone.
        addFromProductPage("2001", "XL")
        bag = openBag()
        until { "Your order ships free" in texts() }
        // The rewards row's Sign in opens the app's sign-in.
        root().all().first { it.id == R.id.btnSignIn && it.isShown }.performClick()
        scenario.onActivity { assertEquals(WelcomeFlow.MODE_SIGN_IN, shadowOf(it).nextStartedActivity.getStringExtra(WelcomeFlow.EXTRA_MODE)) }
        val shirt = row(bag, "Oxford Shirt")
        assertTrue(shirt.toString(), "$74.50" in shirt && "$69.50" !in shirt)

        // A recommendation shows its price in dollars and opens its page.
        val recommendations = bag.recyclerView.all().filterIsInstance<RecyclerView>().first { it.id == R.id.recyclerProductRecommendationsSection }
        until { recommendations.childCount > 0 }
        // The first recommendation's name is kept, so the product page it opens can be checked for
        // it.
        val first = recommendations.getChildAt(0)
        val name = first.findViewById<TextView>(R.id.name_text).text.toString()
        assertTrue(first.findViewById<TextView>(R.id.price_text).text.startsWith("$"))
        first.performClick()
        until { destination() == R.id.product_fragment && name in texts() }
        // Back returns to the bag for the pickup steps.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        // No store chosen: Pick up in store opens the selector; a store without the tank refuses, one with it takes the line.
        pickupAt("Pearl District")
        until { "Pearl District does not stock Ribbed Tank" in texts() }
        // The refused store leaves the line without a Pickup label.
        assertTrue("Pickup" !in texts())
        pickupAt("Riverside")
        until { "Pickup" in texts() && texts().any { it.contains("Riverside", ignoreCase = true) } }

        // The mug set's vendor sells it: its seller text opens the dropship sheet, whose shipping policy opens under its title.
        addFromProductPage("3001", "ONE SIZE")
        openBag()
        until { "Kiln House Studio" in texts() }
        root().all().first { it.id == R.id.tvSeller && it.isShown }.performClick()
        // Scans every window root registered with WindowManagerGlobal, as the sheet has its own
        // window. It takes the Compose roots among their views and walks each semantics tree level
        // by level until a level has no children. It returns the first node that has a click
        // action and whose own and descendant texts are exactly "Shipping policy".
        fun policy() = WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.map { w.getRootView(it) } }.flatMap { v -> v.all() }
            .filterIsInstance<ViewRootForTest>().flatMap { generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { n -> n.flatMap { c -> c.children }.ifEmpty { null } }.flatten() }
            .firstOrNull { n -> SemanticsActions.OnClick in n.config && composeTexts(n) == listOf("Shipping policy") }
        until { policy() != null }
        // The node's click action is invoked directly.
        policy()!!.config[SemanticsActions.OnClick].action!!.invoke()
        scenario.onActivity {
            val page = shadowOf(it).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            // The started intent is used to build the web page, so its toolbar title can be read.
            assertEquals("Shipping policy", org.robolectric.Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        }
    }

    private fun pickupAt(store: String) {
        // The tank must be shown in the bag before its menu is opened.
        until { destination() == R.id.myBagFragment && root().all().any { it.id == R.id.tvProductName && it.isShown && (it as TextView).text == "Ribbed Tank" } }
        pickFromMenu("Ribbed Tank", R.string.pdp_shopping_bag_menu_pick_up_in_store)
        until { destination() == R.id.store_locator_fragment }
        // Runs the store search for Portland through the keyboard's search action.
        root().findViewById<EditText>(R.id.store_locator_search).apply { setText("Portland") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Returns the first shown text that starts with the store's name.
        fun shown() = root().all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith(store) }
        until { shown() != null }
        shown()!!.performClick()
    }

    private fun promoSheet(): View {
        // `lateinit` because the view is assigned inside the `onActivity` block.
        lateinit var view: View
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
            // `single` throws until the sheet is attached, which is why the caller polls it
            // through `runCatching`.
            view = host.childFragmentManager.fragments.filterIsInstance<com.valvirex.bronga.presentation.home.buy.rewards.PromoBonusCashBottomSheetDialogFragment>().single().requireView()
        }
        return view
    }

    @Test
    fun aCodeTypedInThePromoSheetChangesTheTotalAndAWrongOneIsRefused() {
        addFromProductPage("1001", "S")
        addFromProductPage("1002", "M")
        val bag = openBag()
        // A line saved for later stays saved when a code is applied.
        row(bag, "Ribbed Tank")
        // With the tank saved for later, the total is the shirt's $44.25 alone.
        pickFromMenu("Ribbed Tank", R.string.pdp_shopping_bag_menu_save_for_later)
        until { bag.totalText.text.toString() == "Total $44.25" }
        root().findViewById<View>(R.id.buttonEnterPromo).performClick()
        until { runCatching { promoSheet() }.isSuccess }
        val sheet = promoSheet()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.promoCodeInput).visibility)

        sheet.findViewById<android.widget.EditText>(R.id.promoCodeInput).setText("SAVE10")
        sheet.findViewById<View>(R.id.bonusCashApplyButton).performClick()
        // The code lowers the total from $44.25 to $39.83, and the sheet lists one applied code.
        until { bag.totalText.text.toString() == "Total $39.83" }
        until { sheet.findViewById<View>(R.id.contentPromoCode).isShown && sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.promoCodesRv).adapter!!.itemCount == 1 }
        // The saved tank still shows after the code is applied.
        assertTrue(texts().toString(), "Ribbed Tank" in texts())

        sheet.findViewById<android.widget.EditText>(R.id.promoCodeInput).setText("NOPE")
        sheet.findViewById<View>(R.id.bonusCashApplyButton).performClick()
        until { sheet.findViewById<View>(R.id.dropDownContainer).all().any { it.isShown && it is TextView && it.text.toString() == "Invalid promo code" } }
        // The refused code leaves the total as it was.
        assertEquals("Total $39.83", bag.totalText.text.toString())
    }

    @Test
    fun pickupAtThePreferredStoreChosenOnTheProductPageReachesTheBagLine() {
        runBlocking {
            // Saved under `runBlocking`, so the preferred store is stored before the product page
            // opens.
            HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
                Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
                timeZone = null, siteType = "Physical"))
        }
        // With pickup chosen, the line should reach the bag as a pickup at the saved store.
        addFromProductPage("1001", "S", pickup = true)
        openBag()
        // The line shows Pickup at Riverside and no Shipping label.
        until { texts().let { shown -> "Pickup" in shown && "Shipping" !in shown && shown.any { it.contains("Riverside", ignoreCase = true) } } }

        // The pickup line's menu ships it instead.
        pickFromMenu("Linen Button Shirt", R.string.pdp_shopping_bag_menu_ship_to_address)
        // After ship-to-address the labels swap: Shipping shows and Pickup is gone.
        until { "Shipping" in texts() && "Pickup" !in texts() }
    }

    private fun composeTexts(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { composeTexts(it) }

    /** Opens the menu of the bag card that shows [name] and picks the option titled [title]. */
    private fun pickFromMenu(name: String, title: Int) {
        // Climbs from the product name to the nearest ancestor that holds a three-dots button,
        // which is that item's card.
        root().all().filterIsInstance<TextView>().first { it.id == R.id.tvProductName && it.text.toString() == name }
            .let { v -> generateSequence(v as View) { it.parent as? View }.first { it.findViewById<View>(R.id.buttonThreeDots) != null } }
            .findViewById<View>(R.id.buttonThreeDots).performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // Titles are compared with the localized string for [title].
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(title) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }
}
