package com.valvirex.bronga.presentation.shared

internal fun errorCartAction(model: BagViewModel) {
    // The snack bar action is posted first, then the flag is cleared.
    model.getSnackBarActions().postValue(FavoritesDirections.FavoriteToPromoProminenceBottomSheetAction)
    model.getAuthenticatedFlag().postValue(false)
}
