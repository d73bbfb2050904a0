package com.valvirex.bronga.presentation.store.profile.preferences

import app.store.location.StoreLocationViewModel

/**
 * Same call as ShowRationaleDialogRef, forwarding to the view model's showRationaleDialog.
 */
internal class ShowRationaleCallback(private val viewModel: StoreLocationViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.showRationaleDialog()
    }
}
