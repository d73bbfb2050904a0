/*
 * Start handler for the add-favorites flow that turns the loading state on when the request asked
 * for loading to be shown.
 */
package favorites.ui

import result.ApiError
import result.Result
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel

/**
 * Called when add favorites loading.
 */
class AddFavoritesLoadingLambda(
    private val showLoading: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<AddFavoritesModel, ApiError>>) {
        // Mirrors AddFavoritesErrorLambda, which sets the same value back to false on error.
        if (showLoading) FavoritesViewModel.getMutableLoaded(viewModel).setValue(true)
    }
}
