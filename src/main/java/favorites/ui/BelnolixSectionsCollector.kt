/*
 * Turns a product recommendations result into BelnolixSections and writes it into a reference
 * shared with the caller, which reads it after collection. The schemes pass through the view
 * model's scheme filter before wrapping.
 */
package favorites.ui

import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.framework.home.profile.account.favorites.model.BelnolixSections
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class BelnolixSectionsCollector(
    private val viewModel: FavoritesViewModel,
    private val sections: Ref.ObjectRef<BelnolixSections?>,
    private val variation: String
) : FlowCollector<Result<ProductRecommendations, ApiError>> {

    override suspend fun emit(value: Result<ProductRecommendations, ApiError>) {
        handleRecommendations(value)
    }

    suspend fun handleRecommendations(result: Result<ProductRecommendations, ApiError>) {
        when (result) {
            is Success -> {
                val data = result.data
                val schemes = data.resonance.schemes
                // Filtering runs before the variation check, so every variation gets the same
                // filtered schemes.
                val filtered = FavoritesViewModel.applySchemeFilter(viewModel, schemes)
                // Only "variation_3" sets the flag to true; "variation_2" and any unknown value
                // give false. A failure leaves the reference unchanged, null if never set.
                sections.element = when (variation) {
                    "variation_2" -> { BelnolixSections(filtered, false)  }
                    "variation_3" -> { BelnolixSections(filtered, true)  }
                    else -> BelnolixSections(filtered, false)
                }
            }

            is Failure -> { }
        }


    }
}
