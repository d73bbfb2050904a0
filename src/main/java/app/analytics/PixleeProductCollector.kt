/*
 * Routes each result from the product flow into ProductDetailViewModel. A success with status 200
 * publishes the model, and a 404 failure fires the reload signal. Any other failure shows an error
 * whose retry loads the product again.
 */
package app.analytics

import result.ApiError
import result.Failure
import result.Result
import result.Success

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel

import kotlinx.coroutines.flow.FlowCollector

class PixleeProductCollector(private val viewModel: ProductDetailViewModel) :
    FlowCollector<Result<PixleeProductModel, ApiError>> {
    override suspend fun emit(value: Result<PixleeProductModel, ApiError>) {
        handleResult(value)
    }

    private fun handleResult(result: Result<PixleeProductModel, ApiError>) {
        when (result) {
            is Success -> {
                // A success whose status is not 200 is dropped, so the live data keeps its
                // previous value.
                if (result.value.status == 200) {
                    viewModel.pixleeProductLiveData.value = result.value
                }
            }

            is Failure -> {
                if (result.error.statusCode == 404) {
                   viewModel.reloadSignal.value = Unit
                } else {
                    viewModel.showError(result.error) {
                        viewModel.loadPixleeProduct()
                    }
                }
            }
        }
    }

}
