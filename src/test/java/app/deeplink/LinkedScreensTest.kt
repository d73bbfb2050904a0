package app.deeplink

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.instore.detail.InStoreProductDetailFragment
import app.HomeScreenWalk
import app.core.HomeUseCaseProvider
import app.profile.viewmodels.FavoritesViewModelHolder
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.buy.bag.MyBagFragment
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.home.browse.scanner.ScannerContainerFragment
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.InStoreProductDetailAdapter
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem
import com.valvirex.bronga.presentation.home.profile.wallet.GiftCardFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.MyRewardsContainerFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.CarouselImageActivity
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductReviewsBottomSheet
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import com.valvirex.common.ui.view.DropDownMessageView
import com.valvirex.wallet.barclays.app.presentation.session.lannotra.LannoTraFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The screens the main graph's app links open (DeepLinkHelper), each reached through HomeActivity, and Back from them.
class LinkedScreensTest : HomeScreenWalk() {
    @After
    fun tearDown() {
        AppConfig.getInstance().setBrand(Brand.GAP)
        // The app's database outlives the test (one instance per JVM): the preferred store goes with it.
        clearDatabase()
        // The locator chain's data sources (the preferred store among them) point at this test's server.
        FavoritesViewModelHolder().clear()
    }

    /** Opens [link] and returns the screen it leads to once home has handed it on. */
    private fun open(link: String, dest: Int): Fragment {
        launch(link)
        var current = 0
        repeat(10) {
            if (current != dest) idle(20, 50)
            current = destination()
        }
        assertEquals(dest, current)
        return screen()!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theGiftCardsLinkShowsTheGiftCardsPage() {
        val screen = open("gp://giftcards", R.id.gift_card_fts_fragment)
        assertTrue(screen is GiftCardFragment)
        assertEquals("Gift cards", screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals("Check a gift card balance", screen.requireView().findViewById<View>(R.id.infoButtonOne).text(R.id.giftCardRowText))
    }

    @Test
    fun aTypedBarcodeIsCheckedAtThePreferredStoreAndOpensItsInStorePageWithItsStock() {
        runBlocking {
            HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
                Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
                timeZone = null, siteType = "Physical"))
        }
        val screen = open("gp://products/scanner", R.id.scanner_container_fragment)
        assertTrue(screen is ScannerContainerFragment)
        val view = screen.requireView()
        view.findViewById<EditText>(R.id.barcodeInput).setText("1001")
        view.findViewById<View>(R.id.primaryButton_2).performClick()
        idle(20, 50)
        val message = view.findViewById<DropDownMessageView>(R.id.messageView)
        assertEquals("Product 1001 is in stock at Riverside", (message.getChildAt(0) as TextView).text.toString())
        // With the store known the scanner is in in-store mode: the answer opens the in-store page.
        message.performClick()
        idle(20, 50)
        assertEquals(R.id.in_store_product_detail_fragment, destination())
        val page = screen()!!
        assertTrue(page is InStoreProductDetailFragment)
        val list = page.requireView().findViewById<RecyclerView>(R.id.productList)
        repeat(10) {
            if (list.childCount == 0) idle(20, 50)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
        }
        // Its hero names the product and the sizes in stock (M is sold out).
        val hero = list.getChildAt(0)
        assertEquals("Linen Button Shirt", hero.text(R.id.textProductTitle))
        assertEquals(listOf("XS", "S", "L").joinToString(app.getString(R.string.pdp_options_size_divider)), hero.text(R.id.textProductSizes))
        // Its rating opens the reviews sheet, an image the images full screen.
        hero.findViewById<View>(R.id.textOverallProductRating).also { assertTrue(it.isShown) }.performClick()
        idle(20, 50)
        assertTrue(page.childFragmentManager.fragments.any { it is ProductReviewsBottomSheet && it.view != null })
        hero.findViewById<RecyclerView>(R.id.recyclerViewCarousel).getChildAt(0).performClick()
        scenario.onActivity { assertEquals(CarouselImageActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className) }
        // Its pictures come from the environment's backend, as the product page's do.
        val images = ((list.adapter as InStoreProductDetailAdapter).currentList[0] as InStoreProductDetailItem.InStoreProductDetailHeroInfo).carouselImages
        assertTrue(images.isNotEmpty() && images.all { it.url.startsWith(server.baseUrl()) })
        // Its rating breakdown (its last row), 5 stars down to 1: of its four reviews two gave 5, one 4, one 3.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val bars = list.all().first { it.id == R.id.recyclerViewHistogram } as RecyclerView
        assertEquals(listOf("50%", "25%", "25%", "0%", "0%"), (0 until bars.childCount).map { bars.getChildAt(it).text(R.id.rating_percent) })
    }

    @Test
    fun theRewardsAndCardApplyLinksOpenMyRewardsAndTheCardEmailStep() {
        val rewards = open("gp://wallet/rewards/membership", R.id.rewards_flow_nav_graph)
        assertTrue(rewards is MyRewardsContainerFragment)
        assertEquals("membership", rewards.requireArguments().getString("initialTab"))
        val cards = open("gp://wallet/cards/apply?fallbackURL=x", R.id.cards_flow_nav_graph)
        assertTrue(cards is LannoTraFragment)
    }

    @Test
    fun backFromALinkedProductPageShowsHomeAndTheLinkOpensOnce() {
        open("gp://products/1001", R.id.product_fragment)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle(20, 50)
        assertEquals(R.id.gap_main_fragment, destination())
    }

    @Test
    fun theRegisteredLinksResolveToTheLauncher() {
        // As a mail or a web page sends them: the package manager finds the launcher for the brand's links and the site's.
        listOf("gp://products/1001", "gp://account/favorites", "https://www.shop.example/browse/product.do?pid=1001").forEach { link ->
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(link, HomeActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        }
        open("gp://products/1001", R.id.product_fragment)
    }

    @Test
    fun aLinkOfTheSiteTheGraphDoesNotHoldLeavesTheAppOnce() {
        // No other app opens it: the app says so and sends nothing (it came back to home, round after round).
        launch("https://shop.example/account/orders")
        until { app.getString(R.string.home_link_not_opened) in texts() }
        assertNull(shadowOf(app).nextStartedActivity)
        // A browser opens it: the link goes there, not to this app.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https")
        })
        scenario.onActivity { it.openUri(Uri.parse("https://shop.example/account/orders")) }
        assertEquals("org.example.browser", shadowOf(app).nextStartedActivity.`package`)
    }

    @Test
    fun theHomeLinkOnHomeDoesNotStackHomeAgain() {
        open("gp://Home", R.id.gap_main_fragment)
        idle()
        scenario.onActivity { it.openUri(Uri.parse("https://shop.example/")) }
        idle()
        scenario.onActivity { assertNotEquals(R.id.gap_main_fragment, it.navController.previousBackStackEntry?.destination?.id) }
    }

    @Test
    fun aCategoryLinkOfTheSiteOpensItsProductList() {
        // Rewritten to the in-app search link gp://products/search?cat=1001: the stand-in's Tops (its cid 1001).
        val list = open("https://shop.example/browse/category.do?cid=1001", R.id.product_list_dest)
        assertEquals(listOf("Linen Button Shirt", "Ribbed Tank"), tiles(FragmentProductListBinding.bind(list.requireView()), 2))
    }

    @Test
    fun theSitesShoppingBagLinkOpensTheBag() {
        assertTrue(open("https://shop.example/shopping-bag", R.id.myBagFragment) is MyBagFragment)
    }

    @Test
    fun theRewardsLinkSignedOutShowsTheWalletsSignInOverlay() {
        // The stored token names no account at the stand-in: its wallet answers 401, as for a shopper signed out.
        val rewards = open("gp://wallet/rewards/earn", R.id.rewards_flow_nav_graph).requireView()
        until { rewards.findViewById<View>(R.id.overlay).isShown }
        assertTrue(texts().containsAll(listOf(app.getString(R.string.wallet_error_message), app.getString(R.string.sign_in))))
        rewards.findViewById<View>(R.id.walletSignInButton).performClick()
        assertEquals(WelcomeFlow.MODE_SIGN_IN, shadowOf(app).nextStartedActivity.getStringExtra(WelcomeFlow.EXTRA_MODE))
    }

    @Test
    fun theSecondBrandsProductLinkOpensTheProductPage() {
        AppConfig.getInstance().setBrand(Brand.BananaRepublic)
        val screen = open("br://products/1001", R.id.product_container_fragment)
        assertTrue(screen is ProductDetailFragment)
        assertEquals("1001", screen.requireArguments().getString("productId"))
    }
}
