/*
 * Checks that PlacesAutocompleteClient.searchAddresses ends, rather than staying suspended, when
 * the Places prediction task fails. A dynamic proxy stands in for PlacesClient and hands back an
 * already-failed task. The search runs in a coroutine and the main looper is drained. The deferred
 * must then be complete, with a CancellationException.
 */
package address

import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlacesAutocompleteClientTest {

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun aFailedSearchEndsTheCallInsteadOfLeavingItSuspended() {
        // The proxy ignores which method was called and returns a task failed with an IOException,
        // so the test holds whichever PlacesClient method the client uses.
        val failing = Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, _, _ ->
            Tasks.forException<FindAutocompletePredictionsResponse>(IOException("network down"))
        } as PlacesClient

        // Dispatchers.Unconfined starts the coroutine on the test thread at once, so it runs up to
        // its first suspension before the looper is idled.
        val search = GlobalScope.async(Dispatchers.Unconfined) { PlacesAutocompleteClient(failing).searchAddresses("12 Main St") }
        // Task listeners added without an executor run on the main thread, so idling it lets the
        // failure reach the waiting search.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(search.isCompleted)
        // The failure reaches the caller as a cancellation, not as the IOException itself.
        assertTrue(search.getCompletionExceptionOrNull() is CancellationException)
    }
}
