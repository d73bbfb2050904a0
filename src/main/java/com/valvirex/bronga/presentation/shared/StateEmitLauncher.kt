package com.valvirex.bronga.presentation.shared

import app.plp.list.SpacingItemDecoration
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.withContext

internal suspend fun emitState(model: BagViewModel, onState: (SpacingItemDecoration) -> Unit) {
    withContext(c0_2.c()) {
        // The mapper value is read after the context switch, not at call time.
        onState(model.getBannerUIMapper().value)
    }
}
