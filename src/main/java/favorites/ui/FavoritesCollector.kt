/*
 * Applies each favorites result to the view model. On success, the favorites are mapped to UI
 * items and split three ways: available in-stock items become page items, unavailable items become
 * recommended items, and available out-of-stock items become expanded items. Both paged lists are
 * then paginated. On failure, the retryOnError and resetOnError flags choose between reloading
 * after an unauthorized error, resetting on 404, and signalling a retry. Whatever the outcome,
 * Belnolix recommendations and divisions are fetched afterwards, in that order.
 */
package favorites.ui

import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects updates to the main favorites flow and updates the view model state.
 */
class FavoritesCollector(
    private val viewModel: FavoritesViewModel,
    private val scope: CoroutineScope,
    private val retryOnError: Boolean,
    private val resetOnError: Boolean,
    private val refreshAll: Boolean,
) : FlowCollector<Result<Favorites, ApiError>> {

    override suspend fun emit(value: Result<Favorites, ApiError>) {
        handleFavoritesResult(value)
    }

    suspend fun handleFavoritesResult(result: Result<Favorites, ApiError>) {
        when (result) {
            is Success -> {
                var favoriteModels = result.data.favorites
                // The first result, with nothing stored yet, becomes the baseline set. A later
                // result whose set differs from the baseline is used as is, and the stored set is
                // not updated.
                val storedModels = FavoritesViewModel.getMutableFavoritesModels(viewModel).value
                if (storedModels != null) {
                    // Unchanged favorites keep the order of the stored set
                    if (favoriteModels?.toSet() == storedModels) favoriteModels = storedModels.toList()
                } else {
                    FavoritesViewModel.getMutableFavoritesModels(viewModel).setValue(favoriteModels?.toSet())
                }

                val favoritesUi = FavoritesViewModel.getFavoritesUiMapper(viewModel).map(favoriteModels).favoriteItems
                // Example: A (available, in stock), B (unavailable) and C (available, out of
                // stock) give page [A], recommended [B] and expanded [C].
                viewModel.setPageItems(favoritesUi.filter { it.available }.filter { it.outOfStock == false })
                viewModel.setRecommendedItems(favoritesUi.filter { it.available == false })
                viewModel.setExpandedItems(favoritesUi.filter { it.available }.filter { it.outOfStock == true })
                // Favorites and the count hold every available item regardless of stock, so the
                // example above gives [A, C] and a count of 2.
                FavoritesViewModel.getMutableFavorites(viewModel).setValue(MutableList(favoritesUi.filter { it.available }.size) { val item = favoritesUi.filter { it.available }[it]; item })
                FavoritesViewModel.setFavoritesCount(viewModel, favoritesUi.filter { it.available }.size)
                // Pagination runs after the page and expanded lists are set, because it works from
                // them.
                viewModel.paginateFavorites()
                viewModel.paginateExpandedFavorites()
                when (viewModel.getRecommendedItems().isNotEmpty()) {
                    // Only non-empty ids of recommended (unavailable) items are forwarded. With no
                    // recommended items, the favorites use case is cleared instead.
                    true -> FavoritesViewModel.updateProductIdsStatic(viewModel, viewModel.getRecommendedItems().filter {it.id.isNullOrEmpty().not()}.map { it.id }.toSet() )
                    false -> FavoritesViewModel.getFavoritesUseCase(viewModel).clear()
                }
                // The list is mapped again and filtered only on outOfStock == false, so
                // unavailable items that are not out of stock are included, and available
                // out-of-stock ones are not.
                FavoritesViewModel.setAllFavorites(viewModel, FavoritesViewModel.getFavoritesUiMapper(viewModel).map(favoriteModels).favoriteItems.filter { it.outOfStock == false })
            }

            is Failure -> {
                // retryOnError takes precedence, so resetOnError is consulted only when retrying
                // is off. With both off, a failure changes nothing here.
                if (retryOnError) {
                    val error = result.error
                    when (error) {
                        is ApiError.ApiErrorUnauthorized -> {
                            // The retry action reloads favorites with the same three flags this
                            // collector was built with.
                            FavoritesViewModel.retryOnErrorStatic(viewModel, error) {
                                refreshFavoritesState(
                                    viewModel,
                                    refreshAll,
                                    retryOnError,
                                    resetOnError
                                )
                            }
                        }

                        else -> {
                            // A 404 clears favorites as if there are none, while any other status,
                            // or a null error, posts a retry signal.
                            if (error?.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                FavoritesViewModel.resetFavoritesStatic(viewModel)
                            } else {
                                FavoritesViewModel.getMutableRetry(viewModel).postValue(Unit)
                            }
                        }
                    }

                } else if (resetOnError) {
                    FavoritesViewModel.resetFavoritesStatic(viewModel)
                }
            }
        }
        // Runs after both branches, so recommendations and divisions are requested even when
        // favorites failed.
        FavoritesViewModel.fetchBelnolixRecommendations(viewModel)
        // Divisions are fetched after the recommendations call, and the suspending result is
        // applied to the view model as soon as it returns.
        val divisionResult = FavoritesViewModel.fetchAmsDivisionsSuspend(viewModel)
        viewModel.setDivisions(divisionResult)
    }

    companion object {
        private fun refreshFavoritesState(
            viewModel: FavoritesViewModel,
            refreshAll: Boolean,
            retryOnError: Boolean,
            resetOnError: Boolean
        ) {
            viewModel.loadFavorites(refreshAll, retryOnError, resetOnError)
        }
    }
}
