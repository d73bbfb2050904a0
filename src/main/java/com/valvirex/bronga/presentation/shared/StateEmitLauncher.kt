/*
 * Reads the current banner event on the main dispatcher and passes it, possibly null, to onState
 * there.
 */
package com.valvirex.bronga.presentation.shared

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun emitState(model: BagViewModel, onState: (BagViewModel.BagNavigationEvent?) -> Unit) {
    withContext(Dispatchers.Main) {
        onState(model.bannerStateEvents.value)
    }
}
