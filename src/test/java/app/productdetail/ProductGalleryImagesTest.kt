package app.productdetail

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.BagFragment
import app.core.AppDependencies
import app.prefs2.WelcomePreferences
import app.profile.viewmodels.FavoritesViewModelHolder
import auth.session.TokenStore
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.HomeActivity
import environment.EnvironmentManager
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import platform.AppContextHelper
import java.time.Duration

/** The product page's gallery shows the pictures served from the environment's asset host (the stand-in's placeholders). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductGalleryImagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private lateinit var scenario: ActivityScenario<HomeActivity>

    @Before
    fun setUp() {
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        WelcomePreferences(app, false).reset()
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    @After
    fun tearDown() {
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
        AppDependencies.clear()
        FavoritesViewModelHolder().clear()
        BagFragment().clear()
        server.stop()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theGalleryShowsTheProductsPictures() {
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse("gp://products/1001")).setClass(app, HomeActivity::class.java))
        val deadline = System.currentTimeMillis() + 15_000
        fun shownPixel(): Int? {
            var pixel: Int? = null
            scenario.onActivity { activity ->
                val bitmap = activity.findViewById<RecyclerView>(R.id.pdp_images)?.all()?.filterIsInstance<ImageView>()
                    ?.firstNotNullOfOrNull { (it.drawable as? BitmapDrawable)?.bitmap }
                pixel = bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2)
            }
            return pixel
        }
        while (shownPixel() != 0xFF7A8CA5.toInt()) {
            check(System.currentTimeMillis() < deadline) { "the gallery never showed a picture (centre pixel ${shownPixel()?.let(Integer::toHexString)})" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }
}
