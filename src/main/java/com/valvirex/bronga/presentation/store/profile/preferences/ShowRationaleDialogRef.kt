/*
 * Zero-argument callback that calls showRationaleDialog on the held StoreLocationViewModel.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

import app.store.location.StoreLocationViewModel

internal class ShowRationaleDialogRef(private val viewModel: StoreLocationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showRationaleDialog()
    }
}
