package app.signin

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import com.valvirex.bronga.framework.room.BrongaDatabase
import environment.EnvironmentManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import services.SignInServiceManager

/**
 * The account and sign-in screens' tests: the stand-in is the backend before the app starts (the start reads the
 * environment setting); each test starts from a fresh state (the locator, the app database and the sign-in service
 * outlive a class, so they are cleared and the sign-in service set up as the app's start does); and the shopper's
 * steps on a screen (read its texts, tap a text) while the main looper runs.
 */
object AccountScreens {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun startServer(): AppStubServer = AppStubServer().start().also {
        System.setProperty(EnvironmentManager.BASE_URL_PROPERTY, it.baseUrl())
    }

    fun stopServer(server: AppStubServer) {
        System.clearProperty(EnvironmentManager.BASE_URL_PROPERTY)
        server.stop()
    }

    fun fresh() {
        object : AppLocator() {}.clear()
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        SignInServiceManager.clearInstance()
        AppDependencies.initializeSignIn(app, EnvironmentManager(app))
    }

    fun tearDown() {
        AppDependencies.clear()
        object : AppLocator() {}.clear()
    }

    /** Runs the main looper (the calls answer on other threads), laying [root] out, until [done] holds. */
    fun until(root: View, done: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, 4000)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Waits for [text] on screen and taps it. */
    fun tap(root: View, text: String) {
        assertTrue("$text not in ${texts(root)}", until(root) { text in texts(root) })
        views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()
    }

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
