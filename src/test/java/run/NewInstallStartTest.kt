/*
 * Runs the app as a new install under Robolectric against StartApp's AppStubServer, which is
 * started once for the class, and follows the launcher's HomeActivity through anonymous sign-in
 * and onboarding. Each test builds HomeActivity from the launcher intent and drives the main
 * looper with StartApp.settle or nextStarted. Setting server.unavailable forces failures that the
 * splash and the welcome flow must retry through. Activities started for a result are built by
 * hand and their results handed back. Every test clears AppDependencies in finally, so the next
 * test builds its dependencies afresh.
 */
package run

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.prefs2.WelcomePreferences
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.welcome.WelcomeFlowActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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
            val activity = startFromLauncher(app)
            StartApp.settle(activity)

            // Drains as many requests as the server reports having received and keeps only their
            // paths, so the check below can look for both the /authorize and the /token calls.
            val paths = List(StartApp.server.requestCount()) { StartApp.server.takeRequest() }
                .map { it.requestUrl!!.encodedPath }
            assertTrue(paths.toString(), paths.any { it.endsWith("/authorize") } && paths.any { it.endsWith("/token") })
            // With both calls made, the new install lands on onboarding rather than on the home
            // feed.
            assertEquals(R.id.onboarding_dest, activity.navController.currentDestination!!.id)

            // Taps guest, then skip twice, settling after each tap so that the next screen is
            // composed before its tag is searched.
            for (tag in listOf("guest", "skip", "skip")) {
                click(activity, tag)
                StartApp.settle(activity)
            }
            assertEquals(R.id.gap_main_fragment, activity.navController.currentDestination!!.id)
            // Reaching the main fragment must also store onboarding as complete, and the feed must
            // show the first product name from the same catalog JSON the server serves.
            assertTrue(WelcomePreferences(app, false).isOnboardingComplete())
            val shown = StartApp.texts(activity.window.decorView)
            val firstProduct = StartApp.server.catalog.getAsJsonArray("products")[0].asJsonObject["name"].asString
            assertTrue(shown.toString(), firstProduct in shown)
        } finally {
            AppDependencies.clear()
        }
    }

    @Test
    fun aNewInstallWhoseAnonymousSignInFindsTheServerDownRetriesUntilItIsUpThenReachesOnboarding() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        try {
            val activity = startFromLauncher(app)
            // The splash opens the welcome flow for its anonymous sign-in; the stand-in goes down just before it starts.
            val started = nextStarted(activity)!!
            StartApp.server.unavailable = true
            val flow = Robolectric.buildActivity(WelcomeFlowActivity::class.java, started).setup().get()
            StartApp.settle(flow)
            // While the server is down the flow shows an AlertDialog whose positive button reads
            // splash_retry. Tapping it while the server is still down must show a new dialog and
            // keep the flow open.
            val down = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.splash_retry), down.getButton(AlertDialog.BUTTON_POSITIVE).text)
            down.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            StartApp.settle(flow)
            val again = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(again !== down && again.isShowing && !flow.isFinishing)

            // Once the server is back, a retry lets the flow finish with RESULT_OK. That result is
            // handed back to HomeActivity by hand, after which the stored account must be
            // anonymous.
            StartApp.server.unavailable = false
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            StartApp.settle(flow)
            assertTrue(flow.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(flow).resultIntent)
            StartApp.settle(activity)
            assertEquals(R.id.onboarding_dest, activity.navController.currentDestination!!.id)
            val account = runBlocking { HomeUseCaseProvider.accountUseCase.getAccount() }
            assertEquals(AccountLoggedStatus.AnonymousStatus, account?.userLoggedStatus)
        } finally {
            // Reset here as well, so a failed assertion cannot leave the class-wide server down
            // for the next test.
            StartApp.server.unavailable = false
            AppDependencies.clear()
        }
    }

    @Test
    fun aNewInstallWhoseSessionStartFindsTheServerDownSignsInAnonymouslyOnceItsRetryGetsThrough() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        try {
            // The server is down before HomeActivity starts, so the session start fails first.
            // Retrying from the first dialog after the server is back must lead to the welcome
            // flow being started.
            StartApp.server.unavailable = true
            val activity = startFromLauncher(app)
            StartApp.settle(activity)
            StartApp.server.unavailable = false
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val started = nextStarted(activity)
            assertEquals(WelcomeFlowActivity::class.java.name, started?.component?.className)
        } finally {
            StartApp.server.unavailable = false
            AppDependencies.clear()
        }
    }

    @Test
    fun aWelcomeFlowRecreatedWhileItsAnonymousSignInRunsStillFinishes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        try {
            val activity = startFromLauncher(app)
            val started = nextStarted(activity)!!
            // Rotated before the token's answer is handled.
            val flow = Robolectric.buildActivity(WelcomeFlowActivity::class.java, started).setup().recreate().get()
            StartApp.settle(flow)
            assertTrue(flow.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        } finally {
            AppDependencies.clear()
        }
    }

    /**
     * Polls at most 60 rounds. Each round idles the main looper by 100 ms of looper time and
     * sleeps 20 ms of real time, then returns the first intent started for a result, or null if
     * none appears.
     */
    private fun nextStarted(activity: HomeActivity) = (1..60).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { Thread.sleep(20) }
        shadowOf(activity).nextStartedActivityForResult?.intent
    }

    /**
     * HomeActivity started by the launcher's intent, as the start command opens the app, after the locator chain is cleared:
     * an earlier class's app container (its stand-in's base URL) would otherwise serve the home feed's calls.
     */
    private fun startFromLauncher(app: Application): HomeActivity {
        CheckoutReviewViewModelFactory().clear()
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, and the !!
        // fails the test if there is none.
        return Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
    }

    /** Taps the onboarding's button with this test tag, as a shopper's tap reaches its click action. */
    private fun click(activity: HomeActivity, tag: String) {
        // Depth-first search that checks a node's TestTag before its children and returns the
        // first match.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: node.children.firstNotNullOfOrNull(::find)
        // Collects every Compose root under the decor view, because a screen may hold more than
        // one.
        fun roots(v: android.view.View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // Searches the unmerged tree, so a tag on a child of a merged button is still found; the
        // test fails if no root has it.
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("No button tagged $tag on screen")
        // Calls the OnClick action directly, so no touch position or layout pass is needed.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server and the environment properties must be in place before any test builds an
            // activity, and reusing StartApp's setup configures them the same way in both classes.
            StartApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            StartApp.stopServer()
        }
    }
}
