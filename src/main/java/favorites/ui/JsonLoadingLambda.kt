/*
 * Start handler for a JSON result flow that only turns the shared loading state on when asked.
 */
package favorites.ui

import result.ApiError
import result.Result
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.JsonObject

class JsonLoadingLambda(
    private val showLoading: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<JsonObject, ApiError>>) {
        // The collector is unused, and no checkout state is touched.
        if (showLoading) FavoritesViewModel.getMutableLoaded(viewModel).setValue(true)
    }
}
