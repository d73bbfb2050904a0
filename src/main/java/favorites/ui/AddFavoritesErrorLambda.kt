/*
 * Error handler for the add-favorites flow that turns the loading state off, but only when the
 * request was started with loading shown.
 */
package favorites.ui

import result.ApiError
import result.Result
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel

/**
 * Called when add favorites encounters an error, toggles loading off.
 */
class AddFavoritesErrorLambda(
    private val showLoading: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<AddFavoritesModel, ApiError>>,
        throwable: Throwable
    ) {
        // The collector and throwable are unused; the showLoading flag alone decides whether
        // loaded is set to false.
        if (showLoading) FavoritesViewModel.getMutableLoaded(viewModel).setValue(false)
    }
}
