package com.valvirex.bronga.presentation.shared

/** Screen-level events of the bag. */
sealed class BagUiEvent {
    data object CloseBag : BagUiEvent()
    data object OpenCheckout : BagUiEvent()
}
