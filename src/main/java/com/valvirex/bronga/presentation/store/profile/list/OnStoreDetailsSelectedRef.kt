/*
 * Function object that passes a chosen store list item to the view model's onStoreDetailsSelected;
 * it keeps a strong reference to the view model while held.
 */
package com.valvirex.bronga.presentation.store.profile.list

import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel.StoreListItem
import app.store.location.StoreLocationViewModel

internal class OnStoreDetailsSelectedRef(private val viewModel: StoreLocationViewModel) :
    (StoreListItem) -> Unit {
    override fun invoke(storeListItem: StoreListItem) {
        viewModel.onStoreDetailsSelected(storeListItem)
    }
}
