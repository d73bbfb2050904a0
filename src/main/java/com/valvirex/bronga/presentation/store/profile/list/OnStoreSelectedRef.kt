/*
 * Function object that hands a selected store, which may be null, to the view model's selectStore
 * unchanged.
 */
package com.valvirex.bronga.presentation.store.profile.list

import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import app.store.location.StoreLocationViewModel

// Function references
internal class OnStoreSelectedRef(private val viewModel: StoreLocationViewModel) : (Store?) -> Unit {
    override fun invoke(store: Store?) {
        viewModel.selectStore(store)
    }
}
