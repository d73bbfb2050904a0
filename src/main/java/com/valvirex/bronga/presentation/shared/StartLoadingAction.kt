/*
 * Posts true to authenticatedFlag, the opposite of the error actions.
 */
package com.valvirex.bronga.presentation.shared

internal fun startLoadingAction(model: BagViewModel) {
    model.authenticatedFlag.postValue(true)
}
