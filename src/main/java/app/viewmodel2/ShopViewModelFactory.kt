/*
 * Builds one ViewModelProvider.Factory at construction that can create ProductReviewsViewModel
 * from two use case getters, and getFactory returns that same instance on every call.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductReviewsViewModel

class ShopViewModelFactory : HomeUseCaseProvider() {

    private val viewModelFactory: ViewModelProvider.Factory

    init {
        viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(ProductReviewsViewModel::class) {
                createShopViewModel(this)
            }
        }.build()
    }

    /**
     * The CreationExtras argument is not used; both use cases are requested anew for each view
     * model.
     */
    private fun createShopViewModel(factory: CreationExtras) =
        ProductReviewsViewModel(getProductReviewsUseCase3(), getNextProductReviewsUseCase3())
    fun getFactory() = viewModelFactory
}
