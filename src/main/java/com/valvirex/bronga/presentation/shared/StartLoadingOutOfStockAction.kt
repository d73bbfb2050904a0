/*
 * Posts true to authenticatedFlag and touches no other view model state.
 */
package com.valvirex.bronga.presentation.shared

internal fun startLoadingOutOfStockAction(model: BagViewModel) {
    model.authenticatedFlag.postValue(true)
}
