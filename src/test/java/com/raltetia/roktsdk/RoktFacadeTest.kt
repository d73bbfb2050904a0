/*
 * Runs the Rokt SDK end to end under Robolectric against a local RoktServer. Each test inits the
 * SDK with the server's URL, executes a view by name, and checks three things: the unload reasons
 * from the callback, the events from the event callback, and the Compose text on screen, along
 * with what the server recorded. Embedded placements draw into a FrameLayout placeholder passed by
 * WeakReference. Bottom-sheet and overlay placements instead start an activity, which Robolectric
 * only records, so the test launches it from the recorded intent. waitFor pumps the main looper
 * until the asynchronous load or unload shows up.
 */
package com.raltetia.roktsdk

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import rokt.RoktServer

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RoktFacadeTest {

    /**
     * The empty rule launches no activity of its own; its finders search the Compose content of
     * the activities the tests open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: RoktServer
    /**
     * Holds "load" for each onLoad and the UnloadReasons name for each unload, in call order. A
     * full show-and-close therefore reads ["load", "FINISHED"].
     */
    private val loaded = mutableListOf<String>()
    /**
     * Holds each event type with the instanceGuid of its handler, in the order the SDK reported
     * them.
     */
    private val events = mutableListOf<Pair<Rokt.RoktEventType, String>>()

    private val callback = object : Rokt.RoktCallback {
        override fun onLoad() { loaded += "load" }
        override fun onUnload(reason: Rokt.UnloadReasons) { loaded += reason.name }
        override fun onShouldShowLoadingIndicator() = Unit
        override fun onShouldHideLoadingIndicator() = Unit
    }
    private val onEvent = Rokt.RoktEventCallback { type, handler -> events += type to handler.instanceGuid }
    /**
     * Activities built by the tests; tearDown destroys them so that their placements are torn
     * down.
     */
    private val controllers = mutableListOf<ActivityController<ComponentActivity>>()

    @Before
    fun setUp() {
        // The server has to be running before init, because init takes the server's baseUrl.
        server = RoktServer().start()
        // The tag is non-empty here. The failed-init test calls init again with an empty tag to
        // get INIT_FAILED.
        Rokt.init("tag-1", "1.0", ApplicationProvider.getApplicationContext(), baseUrl = server.baseUrl())
    }

    @After
    fun tearDown() {
        // Destroying the activities first cancels the placements' compositions, and the idle that
        // follows runs the work that cancelling posts.
        controllers.forEach { it.destroy() }
        // The placements' compositions resume on Compose's JVM-wide UI dispatcher as they are cancelled; they must
        // run before Robolectric drops the main looper's queue, or that dispatcher stays stuck for later tests.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Each round runs everything posted to the main looper, then sleeps 20 ms so the server and
     * background threads can move on. After 10 s, check throws an IllegalStateException naming
     * what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `an embedded placement shows its text and buttons and a tap reports its response`() {
        // setup() takes the activity through create, start and resume, so the placeholder goes
        // into a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controllers += it }.get()
        val placeholder = FrameLayout(activity)
        activity.setContentView(placeholder)

        // "Location1" is the key that ties the placement's target to this placeholder. The email
        // attribute is sent to the server in the experience request.
        Rokt.execute("ConfirmationPage", mapOf("email" to "a@b.c"), callback, mapOf("Location1" to WeakReference(placeholder)), onEvent)
        waitFor("load") { loaded.isNotEmpty() }
        assertEquals(listOf("load"), loaded)
        // single() also proves that exactly one experience request was made.
        assertEquals("a@b.c", server.experienceRequests.single().getJSONObject("attributes").getString("email"))

        compose.onNodeWithText("Save 20% on your next order").assertExists()
        compose.onNodeWithText("Join the rewards club today.").assertExists()
        compose.onNodeWithText("No thanks").assertExists()
        compose.onNodeWithText("Sign me up").performClick()

        // The event callback has the response as soon as the click returns. The server's copy
        // arrives later, which is why the next line waits for it.
        assertTrue(events.contains(Rokt.RoktEventType.SignalResponse to "embedded-1-yes"))
        waitFor("response event at the server") { server.eventsOfType("SignalResponse").isNotEmpty() }
        assertEquals("embedded-1-yes", server.eventsOfType("SignalResponse").single().getString("instanceGuid"))
        // The server received exactly one impression, carrying the placement's own guid rather
        // than the option's.
        assertEquals("embedded-1-guid", server.eventsOfType("SignalImpression").single().getString("instanceGuid"))
        // The response closes the placement: it unloads, and leaves its placeholder (no layout checks of an empty place).
        waitFor("unload after the placement closed") { loaded.size == 2 }
        assertEquals(listOf("load", "FINISHED"), loaded)
        // Closing removes the placement's view, so the placeholder has no children left.
        assertEquals(0, placeholder.childCount)
    }

    @Test
    fun `a bottom sheet placement opens its screen and a response closes it`() {
        // Without placeholders the placement starts its own activity instead of drawing inline.
        Rokt.execute("CheckoutSheet", emptyMap(), callback, emptyMap(), onEvent)
        waitFor("load") { loaded.isNotEmpty() }
        // Robolectric records startActivity calls without running them, so the intent is read back
        // here and launched by hand.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(BottomSheetActivity::class.java.name, intent.component!!.className)

        // Launching from the SDK's own intent keeps any extras it set for the sheet.
        val scenario = ActivityScenario.launch<BottomSheetActivity>(intent)
        compose.onNodeWithText("Save 20% on your next order").assertExists()
        compose.onNodeWithText("No thanks").performClick()

        assertTrue(events.contains(Rokt.RoktEventType.SignalResponse to "sheet-1-no"))
        waitFor("unload after the sheet closed") { loaded.size == 2 }
        assertEquals(listOf("load", "FINISHED"), loaded)
        // This scenario is not in controllers, so it is closed here.
        scenario.close()
    }

    @Test
    fun `an overlay placement shows over the screen in its own window and a response closes it`() {
        Rokt.execute("CheckoutOverlay", emptyMap(), callback, emptyMap(), onEvent)
        waitFor("load") { loaded.isNotEmpty() }
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(OverlayActivity::class.java.name, intent.component!!.className)

        val scenario = ActivityScenario.launch<OverlayActivity>(intent)
        compose.onNodeWithText("Free shipping on this order").assertExists()
        // The overlay's content is drawn in a popup above the activity's own window.
        compose.onAllNodes(isRoot()).assertCountEquals(2)
        compose.onNodeWithText("No thanks").performClick()

        assertTrue(events.contains(Rokt.RoktEventType.SignalResponse to "overlay-1-no"))
        waitFor("unload after the overlay closed") { loaded.size == 2 }
        assertEquals(listOf("load", "FINISHED"), loaded)
        scenario.close()
    }

    @Test
    fun `a grouped placement shows its offers one after another and a response on the last closes it`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controllers += it }.get()
        val placeholder = FrameLayout(activity)
        activity.setContentView(placeholder)

        Rokt.execute("OffersPage", emptyMap(), callback, mapOf("Location1" to WeakReference(placeholder)), onEvent)
        waitFor("load") { loaded.isNotEmpty() }

        compose.onNodeWithText("Get a free tote bag").assertExists()
        // A grouped placement shows one offer at a time, so the second offer is absent until the
        // first gets a response.
        compose.onNodeWithText("Try the streaming service free").assertDoesNotExist()
        compose.onNodeWithText("Not now").performClick()

        compose.onNodeWithText("Try the streaming service free").assertExists()
        compose.onNodeWithText("Get a free tote bag").assertDoesNotExist()
        compose.onNodeWithText("Start trial").performClick()

        // After a response on the last offer nothing of the group is left on screen.
        compose.onNodeWithText("Try the streaming service free").assertDoesNotExist()
        // The response events appear in click order, one per offer, each with the option guid of
        // the offer it answered.
        assertEquals(
            listOf(Rokt.RoktEventType.SignalResponse to "grouped-1-offer-1-no", Rokt.RoktEventType.SignalResponse to "grouped-1-offer-2-yes"),
            events.filter { it.first == Rokt.RoktEventType.SignalResponse },
        )
    }

    @Test
    fun `a one-by-one placement shows its first offer and moves to the next on a response`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controllers += it }.get()
        val placeholder = FrameLayout(activity)
        activity.setContentView(placeholder)

        Rokt.execute("OneByOnePage", emptyMap(), callback, mapOf("Location1" to WeakReference(placeholder)), onEvent)
        waitFor("load") { loaded.isNotEmpty() }

        // Only the first offer is shown at the start.
        compose.onNodeWithText("Add gift wrapping for free").assertExists()
        compose.onNodeWithText("Get 5% back with the store card").assertDoesNotExist()
        compose.onNodeWithText("Claim it").performClick()

        compose.onNodeWithText("Get 5% back with the store card").assertExists()
        compose.onNodeWithText("Add gift wrapping for free").assertDoesNotExist()
        // A single response so far, and the placement stays open on the next offer.
        assertEquals(
            listOf(Rokt.RoktEventType.SignalResponse to "onebyone-1-offer-1-yes"),
            events.filter { it.first == Rokt.RoktEventType.SignalResponse },
        )
    }

    @Test
    fun `a view with no placements unloads with no offers`() {
        // No placeholders are passed, and the page has no placements.
        Rokt.execute("EmptyPage", emptyMap(), callback, emptyMap(), onEvent)
        waitFor("unload") { loaded.isNotEmpty() }
        // Nothing was loaded, so the only callback is an unload with NO_OFFERS.
        assertEquals(listOf("NO_OFFERS"), loaded)
    }

    @Test
    fun `an execute after a failed init unloads with init failed and asks for no experience`() {
        // This init with an empty tag replaces the one from setUp and fails. The execute that
        // follows then unloads at once with INIT_FAILED, and the server gets no experience
        // request.
        Rokt.init("", "1.0", ApplicationProvider.getApplicationContext(), baseUrl = server.baseUrl())
        Rokt.execute("ConfirmationPage", emptyMap(), callback, emptyMap(), onEvent)
        waitFor("unload") { loaded.isNotEmpty() }
        assertEquals(listOf("INIT_FAILED"), loaded)
        assertTrue(server.experienceRequests.isEmpty())
    }
}
