/*
 * Error handler for the favorites flow that clears loading, when it was shown, and always puts
 * checkout state into Error, whatever the throwable.
 */
package favorites.ui

import result.ApiError
import result.Result
import viewstate.CheckoutViewState
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites

class FavoritesErrorLambda(
    private val showLoading: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Favorites, ApiError>>,
        throwable: Throwable
    ) {
        if (showLoading) FavoritesViewModel.getMutableLoaded(viewModel).setValue(false)
        // Checkout state is set even when showLoading is false, unlike the loaded flag.
        FavoritesViewModel.getMutableCheckoutState(viewModel).setValue(CheckoutViewState.Error)
    }
}
