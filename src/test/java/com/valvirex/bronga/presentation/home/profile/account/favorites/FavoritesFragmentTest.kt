package com.valvirex.bronga.presentation.home.profile.account.favorites

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.profile.viewmodels.FavoritesViewModelHolder
import app.session.SessionStore
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import environment.EnvironmentManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The manifest's application, BrongaApp, starts the app; the fragment's holder comes from it.
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() {
        AppDependencies.clear()
        // The locator chain's data sources point at this test's server.
        FavoritesViewModelHolder().clear()
        server.stop()
    }

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    @Test
    fun theScreenListsTheFavouritesTheServerHolds() {
        assertTrue(app is BrongaApp)
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        // A guest: the favourites are kept under the session id.
        SessionStore(app).setSessionId("S-fav")
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/user/favorites")
            .post("""{"accountId":"S-fav","favoriteProduct":[{"productId":"1001"},{"productId":"2001"}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = FavoritesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, 4000)
            if (list.childCount >= 2) return@repeat
            Thread.sleep(20)
        }
        // The rows show the names in capitals, with the served prices.
        val texts = root.texts()
        assertTrue(texts.toString(), "LINEN BUTTON SHIRT" in texts && "$44.25" in texts)
        assertTrue(texts.toString(), "OXFORD SHIRT" in texts && "$69.50" in texts)
    }
}
