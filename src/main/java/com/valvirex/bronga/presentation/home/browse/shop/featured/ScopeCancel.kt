package com.valvirex.bronga.presentation.home.browse.shop.featured

import kotlinx.coroutines.Job

/**
 * Callable on a null receiver; finished or already cancelled jobs are left alone.
 */
fun Job?.safeCancel() {
    cancelIfActive()
}

// Cancels the job only when it exists and is still active.
private fun Job?.cancelIfActive() {
    if (this?.isActive == true) {
        this.cancel()
    }
}
