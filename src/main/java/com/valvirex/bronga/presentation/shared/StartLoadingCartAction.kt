/*
 * Posts true to the view model's authenticatedFlag; nothing else changes.
 */
package com.valvirex.bronga.presentation.shared

internal fun startLoadingCartAction(model: BagViewModel) {
    model.authenticatedFlag.postValue(true)
}
