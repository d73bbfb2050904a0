/*
 * Publishes the legacy style id for one style from lookup results.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import result.ApiError
import result.Result
import result.Success
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductLookUpModel

/**
 * Handles collection for style lookup
 */
internal class StyleLookUpCollector(
    private val viewModel: ProductDetailViewModel,
    private val styleId: String
) : FlowCollector<Result<ProductLookUpModel, ApiError>> {
    override suspend fun emit(value: Result<ProductLookUpModel, ApiError>) {
        handleStyleLookUp(value)
    }

    private fun handleStyleLookUp(result: Result<ProductLookUpModel, ApiError>) = when (result) {
        is Success -> {
            // Scans the entries for the key equal to styleId. If there is no match, or the info or
            // legacy id is missing, null is posted.
            viewModel.legacyStyleId.postValue(result.value.data.entries.find { it.key == styleId }
                ?.value?.info?.legacyStyleId)
        }
        else -> {
            // Any non-success result clears the value to null instead of leaving an older id in
            // place.
            viewModel.legacyStyleId.postValue(null)
        }
    }
}
