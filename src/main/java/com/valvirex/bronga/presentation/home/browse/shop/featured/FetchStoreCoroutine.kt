/*
 * Suspending extension that asks the view model's store use case for the store selected under a
 * brand's code, passing its nullable result through.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import brand2.Brand

suspend infix fun FeaturedShopViewModel.fetchStore(brand: Brand): Store? {
    return storeUseCase.getSelectedStore(brand.code)
}
