package run

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import com.valvirex.bronga.config.BrongaApp
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import environment.EnvironmentManager
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import places.PlacesStubServer
import platform.AppContextHelper
import java.io.File
import java.time.Duration

/**
 * The app's start command (README "Start the app"):
 *
 *     mvn -B -o test -Dtest=StartApp [-Dlink=<app link>] [-Dback=<times>] [-DnewInstall=true]
 *
 * Starts the stand-in server (stubs/server/app) and points the app's environment at it before the
 * Application starts (the environment setting's `app.baseUrl` and `app.environment` properties), so all that
 * BrongaApp's start builds reaches it, and the Places stand-in (stubs/server/places, `places.baseUrl`); then starts the app under Robolectric through the
 * manifest's launcher activity (MAIN/LAUNCHER as the package manager resolves it), as a returning
 * shopper (onboarding done, a stored token) or, with -DnewInstall=true, as a new install (neither); delivers the optional app link as an ACTION_VIEW intent; runs the main
 * looper until the screen settles (activities the app starts for a result, such as the welcome
 * flow's anonymous sign-in, are run and their results handed back); then writes a PNG of the screen
 * (Robolectric's native graphics) to target/screen.png and prints the texts shown on it.
 * In the normal test suite it runs with no link and checks that the start shows a screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The manifest's application, BrongaApp, starts the app: its attachBaseContext and onCreate run
// every step (locator context, SDKs, lifecycle observers, activity callbacks) before the test.
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        try {
            assertTrue("The app did not start from its own Application", app is BrongaApp)
            TrackerRegistry.setEventTracker(EventTracker(app))
            if (!java.lang.Boolean.getBoolean("newInstall")) {
                // A returning shopper: a stored token, onboarding done.
                TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
                WelcomePreferences(app, false).reset()
            }

            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest has no MAIN/LAUNCHER activity")
            val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
            val intent = if (link == null) launcher else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(launcher.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle(activity)
            // -Dback=N: the shopper presses Back N times once the screen has settled.
            repeat(Integer.getInteger("back", 0)) {
                (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                settle(activity)
            }

            val root = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView
            val png = File("target/screen.png").apply { parentFile?.mkdirs() }
            capture(root, png)
            val texts = texts(activity.window.decorView) +
                (if (root !== activity.window.decorView) texts(root) else emptyList())

            println("StartApp: ${activity.javaClass.simpleName}${link?.let { " with $it" } ?: ""} -> $png")
            texts.forEach { println("  text: $it") }
            assertTrue("The start showed no text", texts.isNotEmpty())
        } finally {
            AppDependencies.clear()
        }
    }

    companion object {
        private const val SETTLE_STEPS = 60
        internal lateinit var server: AppStubServer
        private lateinit var places: PlacesStubServer

        /** Runs the main looper (and the stand-in server's answers) until the screen settles. */
        internal fun settle(activity: Activity) {
            repeat(SETTLE_STEPS) {
                idle()
                val started = shadowOf(activity).nextStartedActivityForResult ?: return@repeat
                val className = started.intent.component?.className ?: return@repeat
                @Suppress("UNCHECKED_CAST")
                val child = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, started.intent).setup().get()
                var steps = 0
                while (!child.isFinishing && steps++ < SETTLE_STEPS) idle()
                shadowOf(activity).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
            }
        }

        private fun idle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        private fun capture(root: View, file: File) {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Every visible TextView's text and every text of the Compose views, in view order. */
        internal fun texts(view: View): List<String> {
            val out = mutableListOf<String>()
            fun semantics(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                node.children.forEach(::semantics)
            }
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
                if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return out
        }

        /** Before the Application starts: the stand-in listens and the environment names it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppStubServer().start()
            System.setProperty(EnvironmentManager.BASE_URL_PROPERTY, server.baseUrl())
            System.setProperty(EnvironmentManager.ENVIRONMENT_PROPERTY, "Test")
            places = PlacesStubServer().start()
            System.setProperty(EnvironmentManager.PLACES_URL_PROPERTY, places.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EnvironmentManager.BASE_URL_PROPERTY)
            System.clearProperty(EnvironmentManager.ENVIRONMENT_PROPERTY)
            System.clearProperty(EnvironmentManager.PLACES_URL_PROPERTY)
            server.stop()
            places.stop()
        }
    }
}
