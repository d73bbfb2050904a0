/*
 * Start handler for the favorites flow that turns loading on, when requested, and always puts
 * checkout state into Loading.
 */
package favorites.ui

import result.ApiError
import result.Result
import viewstate.CheckoutViewState
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites

class FavoritesLoadingLambda(
    private val showLoading: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<Favorites, ApiError>>) {
        if (showLoading) FavoritesViewModel.getMutableLoaded(viewModel).setValue(true)
        // FavoritesErrorLambda moves this same state to Error if the flow fails.
        FavoritesViewModel.getMutableCheckoutState(viewModel).setValue(CheckoutViewState.Loading)
    }
}
