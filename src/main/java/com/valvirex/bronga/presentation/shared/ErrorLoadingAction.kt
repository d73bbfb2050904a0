package com.valvirex.bronga.presentation.shared

internal fun errorLoadingAction(model: BagViewModel) {
    // The snack bar action is posted before the flag is cleared.
    model.getSnackBarActions().postValue(FavoritesDirections.BackgroundStyles)
    model.getAuthenticatedFlag().postValue(false)
}
