package com.valvirex.bronga.presentation.home.buy.bag

import personalization.di.PersonalizationModule
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyBagNorthStarBinding
import accountdata.AccountRepository
import app.core.AppLocator
import cartusecase.SessionHeaders
import org.robolectric.RuntimeEnvironment
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import localtoken.LocalAccessTokenUseCase
import signedinrepository.SignedInStatusRepositoryImpl
import signin.SignedInStatusUseCase
import token.LocalAccessTokenRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyBagFragmentTest {
    private val standIn = BagStandIn()
    private var checkoutsOpened = 0
    private val signedIn = SignedInStatusUseCase(
        SignedInStatusRepositoryImpl(object : AccountRepository {
            override suspend fun getAccountStatus() = AccountLoggedStatus.AuthenticatedStatus
        }),
        LocalAccessTokenUseCase(object : LocalAccessTokenRepository {
            override fun getAccessToken(): String? = null
            override fun getRefreshToken(): String? = null
        })
    )

    @After
    fun tearDown() = standIn.stop()

    private fun open(): FragmentMyBagNorthStarBinding {
        AppLocator.setContextRef(RuntimeEnvironment.getApplication())
        // The app's start fills the personalization cache that the shared bag view model reads.
        object : PersonalizationModule {}.createInitializer().init(standIn.plainRetrofit, 0L, RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = MyBagFragment(retrofit = { standIn.plainRetrofit }, openCheckout = { checkoutsOpened++ },
            sessionHeaders = { SessionHeaders.of(standIn.sessionId, null) }, signedInStatus = { signedIn })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = FragmentMyBagNorthStarBinding.bind(fragment.requireView())
        settle(binding)
        until { rows(binding).isNotEmpty() || binding.emptyBag.root.visibility == View.VISIBLE }
        return binding
    }

    /** Runs the main looper until no call is in flight (the calls run on the IO dispatcher). */
    private fun settle(binding: FragmentMyBagNorthStarBinding) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.loader.root.visibility != View.VISIBLE) return
            Thread.sleep(20)
        }
        error("the bag kept loading")
    }

    /** The list's diff runs off the main thread: waits until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun rows(binding: FragmentMyBagNorthStarBinding): List<View> {
        val list: RecyclerView = binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun View.button(description: String): Button =
        allViews().filterIsInstance<Button>().first { it.contentDescription == description }

    @Test
    fun showsTheBagFromTheServer() {
        standIn.addToBag("1001", "S", 2)
        standIn.addToBag("1002", "L", 1)
        val binding = open()

        val rows = rows(binding)
        assertEquals(2, rows.size)
        assertTrue(rows[0].texts().contains("Linen Button Shirt"))
        assertTrue(rows[0].texts().any { it.startsWith("$88.50 (was $118.00)") })
        assertEquals("Bag (3)", binding.titleText.text.toString())
        assertEquals("Total $112.50", binding.totalText.text.toString())
        assertTrue(binding.checkoutButton.isEnabled)
        assertEquals(View.GONE, binding.emptyBag.root.visibility)
    }

    @Test
    fun quantityGoesUpToTheStockAndTheLineCanBeRemoved() {
        standIn.addToBag("1002", "L", 1) // two in stock
        val binding = open()

        rows(binding).single().button("Increase quantity").performClick()
        settle(binding)
        until { rows(binding).single().texts().contains("2") }
        val row = rows(binding).single()
        assertTrue(row.texts().contains("2"))
        assertEquals("Total $48.00", binding.totalText.text.toString())
        assertFalse(row.button("Increase quantity").isEnabled)

        row.button("Remove item").performClick()
        settle(binding)
        until { binding.recyclerView.adapter!!.itemCount == 0 }
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.emptyBag.root.visibility)
        assertFalse(binding.checkoutButton.isEnabled)
    }

    @Test
    fun checkoutOpensTheReviewWithoutPlacingTheOrder() {
        standIn.addToBag("3001", "ONE SIZE", 2)
        val binding = open()

        binding.checkoutButton.performClick()
        settle(binding)

        assertEquals(1, checkoutsOpened)
        assertTrue(standIn.server.orders().isEmpty())
    }
}
