/*
 * Handles each result of an add-favorite request for one product selection. On success, it records
 * the favorite in the view model and reloads favorites recommendations for the brand. On an
 * unauthorized failure, it shows an error whose action re-runs the same add through the view
 * model. Every other failure is ignored. All request values come from the constructor, so the
 * collector and its retry rebuild an identical request.
 */
package favorites.ui

import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.braze.Braze
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import kotlinx.coroutines.flow.FlowCollector
import brand2.Brand

/**
 * Collects updates to the add favorites process
 */
class AddFavoritesCollector(
    private val viewModel: FavoritesViewModel,
    private val productId: String,
    private val colorId: String,
    private val sizeId: String,
    private val styleId: String,
    private val imageUrl: String,
    private val flag: Boolean,
    private val brand: Brand,
    private val refreshRecommendations: Boolean,
    private val variant: String,
    private val braze: Braze,
    private val label: String,
    private val category: String,
    private val source: String,
) : FlowCollector<Result<AddFavoritesModel, ApiError>> {

    /**
     * Each emitted result goes straight to the handler, so the collector keeps no state between
     * emissions.
     */
    override suspend fun emit(value: Result<AddFavoritesModel, ApiError>) {
        handleAddFavoritesResult(value)
    }

    suspend fun handleAddFavoritesResult(
        result: Result<AddFavoritesModel, ApiError>,
    ) {
        // Runs before the result branches, and records the favorite locally only on success.
        if (result is Success) {
            FavoritesViewModel.addFavoriteStatic(
                viewModel,
                productId,
                colorId,
                sizeId,
                styleId,
                imageUrl,
                flag,
                brand,
                productId,
            )
        }

        when (result) {
            is Success -> {
                // Recommendations reload only after the local record is written above, and the
                // constructor's refreshRecommendations flag passes through unchanged.
                viewModel.loadFavoritesRecommendations(brand, refreshRecommendations = refreshRecommendations)
            }
            is Failure -> {

                // Only ApiErrorUnauthorized gets any handling; other error types fall into the
                // empty branch with no message and no retry.
                when (result.error) {
                    is ApiError.ApiErrorUnauthorized -> {
                    // A new ApiErrorUnauthorized instance is shown rather than the received one,
                    // and the lambda carries the retry with the captured request values.
                    viewModel.showError(ApiError.ApiErrorUnauthorized()) {
                        retryAddFavorites(
                            viewModel, productId, colorId, variant, imageUrl, braze, label, sizeId, styleId, flag, brand, category, source
                        )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        private fun retryAddFavorites(
            viewModel: FavoritesViewModel,
            productId: String,
            colorId: String,
            variant: String,
            imageUrl: String,
            braze: Braze,
            label: String,
            sizeId: String,
            styleId: String,
            flag: Boolean,
            brand: Brand,
            category: String,
            source: String
        ) {
            // Arguments are reordered for addFavoriteInternal (colorId, variant, imageUrl, braze,
            // label before sizeId), so a new parameter must be placed to match that signature, not
            // the constructor.
            viewModel.addFavoriteInternal(
                productId,
                colorId,
                variant,
                imageUrl,
                braze,
                label,
                sizeId,
                styleId,
                flag,
                brand,
                category,
                source = source
            )
        }
    }
}
