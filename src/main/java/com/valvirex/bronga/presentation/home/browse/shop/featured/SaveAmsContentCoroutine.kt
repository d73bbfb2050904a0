/*
 * Wraps a key-value map in a content model and saves it through the view model's local-content use
 * case.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import com.valvirex.bronga.domain.ams.model.AmsKeyValueContentModel

suspend infix fun FeaturedShopViewModel.saveAmsContent(content: Map<String, String>) {
    amsKeyValueLocalContentUseCase.save(AmsKeyValueContentModel(content))
}
