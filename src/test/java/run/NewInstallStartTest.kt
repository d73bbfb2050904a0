package run

import android.app.Application
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.core.AppDependencies
import app.prefs2.WelcomePreferences
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start command as a new install (`-DnewInstall=true`): no stored token and onboarding not done, with
 * the environment pointing at the stand-in before BrongaApp starts, as StartApp sets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-mdpi")
class NewInstallStartTest {

    @Test
    fun aNewInstallSignsInAnonymouslyThenOnboardingWithItsStepsSkippedEndsAtTheHomeFeed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        try {
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
            StartApp.settle(activity)

            val paths = List(StartApp.server.requestCount()) { StartApp.server.takeRequest() }
                .map { it.requestUrl!!.encodedPath }
            assertTrue(paths.toString(), paths.any { it.endsWith("/authorize") } && paths.any { it.endsWith("/token") })
            assertEquals(R.id.onboarding_dest, activity.navController.currentDestination!!.id)

            for (tag in listOf("guest", "skip", "skip")) {
                click(activity, tag)
                StartApp.settle(activity)
            }
            assertEquals(R.id.gap_main_fragment, activity.navController.currentDestination!!.id)
            assertTrue(WelcomePreferences(app, false).isOnboardingComplete())
            val shown = StartApp.texts(activity.window.decorView)
            val firstProduct = StartApp.server.catalog.getAsJsonArray("products")[0].asJsonObject["name"].asString
            assertTrue(shown.toString(), firstProduct in shown)
        } finally {
            AppDependencies.clear()
        }
    }

    /** Taps the onboarding's button with this test tag, as a shopper's tap reaches its click action. */
    private fun click(activity: HomeActivity, tag: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: node.children.firstNotNullOfOrNull(::find)
        fun roots(v: android.view.View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("No button tagged $tag on screen")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StartApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            StartApp.stopServer()
        }
    }
}
