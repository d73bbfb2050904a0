/*
 * Walks from the wallet screen to the My rewards container through the home navigation graph. It
 * then checks each of the container's three pager tabs against an AppStubServer and an in-memory
 * Room database. One shopper token and one WalletUseCase back every view model and API client, so
 * all tabs read the same account. The AppLocator context and the personalization initializer are
 * set before the container is committed, and the container takes its arguments from the navigation
 * entry the row click created. For each tab, the test idles the main looper and measures and lays
 * out the root until a marker text appears, then asserts on the visible text. stop() clears
 * AppDependencies before closing the database and the server.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import app.bearerRetrofit
import app.shopperToken
import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.Navigation
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import ams.AmsEntityMapper
import amscontent.AmsKeyValueLocalContentUseCase
import analytics.AnalyticsService
import app.rewards.BrandResources
import app.rewards.trackpoints.MyRewardsTrackPointsMapper
import cache.LocalCache
import membership.tier.MembershipItemMapper
import membership.tier.MyRewardsMembershipUiMapper
import repository.DatabaseRepository
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.MembershipViewModel
import app.wallet4.WalletApi
import barclays.storage.BarclaysTokenStorage
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsUseCase
import com.valvirex.bronga.framework.profile.wallet.points.TrackPointsApi
import com.valvirex.bronga.framework.profile.wallet.points.TrackPointsRepositoryImpl
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.MyRewardsTrackPointsViewModel
import com.valvirex.bronga.presentation.home.shared.viewmodel.WalletSharedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import personalization.di.PersonalizationModule
import personalization.di.PersonalizationRepositoryFactory
import wallet.WalletUseCase

// The wallet's rewards row opens My rewards on its earn and redeem tab; then the track-points and membership tabs, from the stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsContainerFragmentTest {
    private val server = AppStubServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    // Opened on the test thread, so no first open runs on a background thread when stop() closes it.
    private val db = Room.inMemoryDatabaseBuilder(context, BrongaDatabase::class.java).allowMainThreadQueries().build()
        .also { it.openHelper.writableDatabase }

    @After
    fun stop() {
        // AppDependencies is reached statically, so clearing it here keeps its state from carrying
        // into the next test in the same process.
        AppDependencies.clear()
        db.close()
        server.stop()
    }

    /**
     * Keeps only TextViews for which isShown is true, so views that are GONE or INVISIBLE, or that
     * sit under such a parent, drop out of the texts.
     */
    private fun View.texts(): List<String> =
        (if (this is TextView && isShown) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList())

    @Test
    fun theRewardsRowOpensTheMembersCardAndTheirPointsStatement() {
        AppLocator.setContextRef(context) // the membership tab's card apply view model reads the locator (no app start here)
        // This single token is reused for the wallet, track-points and personalization clients, so
        // they all act as the same shopper.
        val token = server.shopperToken()
        val wallet = WalletUseCase(server.bearerRetrofit(token).create(WalletApi::class.java), db.walletDao())
        val walletViewModel = WalletSharedViewModel(wallet, BarclaysTokenStorage(context.getSharedPreferences("rewards-test", Context.MODE_PRIVATE)),
            CardSummaryUseCase(RemoteCardSummaryRepository(server.bearerRetrofit(null).create(CardSummaryApi::class.java))))
        val nav = homeGraph(context).apply {
            navigate(R.id.wallet_fragment)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val walletScreen = com.valvirex.bronga.presentation.home.profile.wallet.WalletFragment(viewModelFactory { initializer { walletViewModel } })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, walletScreen).commitNow()
        Navigation.setViewNavController(walletScreen.requireView(), nav)
        // Row 7 must land on myRewardsDest; idling the looper below runs the posted navigation
        // first.
        walletViewModel.onItemClick(7, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.myRewardsDest, nav.currentDestination?.id)

        // The personalization service the first commit's holder reads, set up as the app does.
        val setup = object : PersonalizationModule, PersonalizationRepositoryFactory {}
        setup.createInitializer().init(server.bearerRetrofit(token), context = context)
        val points = viewModelFactory {
            initializer {
                MyRewardsTrackPointsViewModel(wallet, TrackPointsUseCase(TrackPointsRepositoryImpl(server.bearerRetrofit(token).create(TrackPointsApi::class.java))),
                    MyRewardsTrackPointsMapper(activity))
            }
        }
        val membership = viewModelFactory {
            initializer {
                // The membership view model reads keyed content through a LocalCache over the same
                // in-memory database, and the two empty lambdas make the item mapper's callbacks
                // do nothing.
                MembershipViewModel(AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(db, AmsEntityMapper()))), wallet,
                    MyRewardsMembershipUiMapper(activity, MembershipItemMapper(activity, BrandResources(activity), {}, {})), AnalyticsService())
            }
        }
        // walletService returns the same use case each time, so the container and the tab view
        // models share one wallet source.
        val rewards = MyRewardsContainerFragment(walletService = { wallet }, tabsFactory = points, membershipFactory = membership)
            .apply { arguments = nav.currentBackStackEntry?.arguments ?: bundleOf() }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, rewards).commitNow()
        val root = rewards.requireView()
        // The earn and redeem tab (the row's initial tab): the member's reward code under the unlocked rewards and the expired bonus cash.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Unlike the cash test, the height here is EXACTLY 4000, so the pager and its pages
            // get a fixed size to lay out into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            if (root.texts().any { "RWD10" in it }) break
            Thread.sleep(20)
        }
        val earn = root.texts()
        // Pager index 2 is the earn and redeem page, chosen by the row's arguments rather than by
        // the test.
        assertEquals(2, rewards.binding.viewPager.currentItem)
        assertTrue(earn.toString(), context.getString(R.string.loyalty_unlocked_cashback_title) in earn && "RWD10" in earn)
        // indexOf gives -1 for a missing text, so this check also fails when the expired section
        // title is absent.
        assertTrue(earn.toString(), earn.indexOf(context.getString(R.string.wallet_expired_cash_section_title)) > earn.indexOf("RWD10"))
        assertTrue(earn.toString(), earn.any { it.endsWith("ended 01/02/25") })

        // false switches pages without a smooth scroll, so no animation has to finish before
        // polling starts.
        rewards.binding.viewPager.setCurrentItem(0, false)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            if (root.texts().any { "ORD-7002" in it }) return@repeat
            Thread.sleep(20)
        }

        // Joining with "|" keeps view boundaries visible, so "Online order|" matches only a view
        // whose text ends in "Online order".
        val texts = root.texts().joinToString("|")
        assertTrue(rewards.binding.loyaltyCard.isVisible)
        assertTrue(texts, context.getString(R.string.my_rewards_tab_track_points) in texts)
        // The orders in the served order, their points signed; the pending one marked as such.
        assertTrue(texts, "Online order|" in texts && "+620" in texts && "+300" in texts && "-50" in texts)
        // The order is compared by the first occurrence of each reference in the joined string.
        assertTrue(texts, texts.indexOf("ORD-7001") < texts.indexOf("ORD-7002") && texts.indexOf("ORD-7002") < texts.indexOf("RET-7001"))
        // The text between "ORD-7002" and the next separator belongs to the same view, so the
        // pending label must sit in that order's own text.
        assertTrue(texts, texts.substringAfter("ORD-7002").substringBefore("|").contains(context.getString(R.string.rewards_track_points_status_pending)))

        // The membership tab: an enthusiast card member sees the tier ladder and the spend left to the top tier, no card offer.
        rewards.binding.viewPager.setCurrentItem(1, false)
        // The expected line is built from the same resource and arguments, and `in` on a list
        // needs an exact element match, not a substring.
        val goal = context.getString(R.string.goalinfo_card3, "380", "0", context.getString(R.string.enthusiast_benefits))
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            if (goal in root.texts()) break
            Thread.sleep(20)
        }
        val tab = root.texts()
        assertTrue(tab.toString(), goal in tab && context.getString(R.string.enthusiast_loyalty) in tab)
        assertTrue(tab.toString(), context.getString(R.string.membership_free_shipping, "50") in tab)
        // The card acquisition text must be missing from every shown view on this tab.
        assertTrue(tab.toString(), context.getString(R.string.membership_card_acquisition) !in tab)
    }
}
