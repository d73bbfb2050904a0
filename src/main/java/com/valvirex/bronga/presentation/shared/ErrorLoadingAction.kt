/*
 * Dismisses the bag actions snack bar, then posts false to authenticatedFlag.
 */
package com.valvirex.bronga.presentation.shared

internal fun errorLoadingAction(model: BagViewModel) {
    model.setBagActionsSnackBar(BagViewModel.BagActionsSnackBar.DismissAction)
    model.authenticatedFlag.postValue(false)
}
