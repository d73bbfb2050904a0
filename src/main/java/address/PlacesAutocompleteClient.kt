/*
 * Turns a text query into address suggestions from the Places autocomplete API, bridging its
 * callback-based task into a suspending call. Each request is limited to address-type places and
 * carries the one session token made with the client. A flag blocks overlapping searches; the
 * success, failure and cancel listeners each clear it before resuming or cancelling the caller.
 */
package address

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PlacesAutocompleteClient(private val placesClient: PlacesClient) {

    /**
     * Created once per client instance and reused by every request, so all searches from this
     * client share one autocomplete session.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()
    /**
     * A single bold span that getFullText applies to the parts of each address matching the query.
     */
    private val boldSpan = StyleSpan(Typeface.BOLD)
    /**
     * Set before the request is sent and cleared by whichever listener fires, so a call arriving
     * in between is cancelled.
     */
    private var searchInProgress = false

    // Only one search runs at a time; a busy client or a blank query cancels the call
    suspend fun searchAddresses(query: String): List<PlaceSuggestion> =
        suspendCancellableCoroutine { continuation ->
            if (!searchInProgress && query.isNotBlank() && !continuation.isCancelled) {
                searchInProgress = true
                val request = FindAutocompletePredictionsRequest.builder()
                    .setTypesFilter(listOf(PlaceTypes.ADDRESS))
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                    .build()

                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener(
                        FunctionSuccessListener { response: FindAutocompletePredictionsResponse ->

                            val result = response
                                .autocompletePredictions
                                .map {
                                    PlaceSuggestion(
                                        it.placeId,
                                        it.getFullText(boldSpan)
                                    )
                                }

                            // Cleared before resuming so the caller can start the next search
                            // straight away.
                            searchInProgress = false
                            continuation.resume(result)
                        }
                    )
                    .addOnFailureListener {
                        searchInProgress = false
                        // A failed request cancels the caller instead of returning an empty list,
                        // so callers must handle cancellation.
                        continuation.cancel()
                    }
                    .addOnCanceledListener {
                        searchInProgress = false
                        continuation.cancel()
                    }
            } else {
                continuation.cancel(CancellationException(""))
            }
        }
}
