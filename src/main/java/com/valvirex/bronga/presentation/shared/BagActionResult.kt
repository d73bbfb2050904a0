package com.valvirex.bronga.presentation.shared

/** How a bag action (add, remove, save for later) ended, for a confirmation message. */
sealed class BagActionResult {
    data class Added(val itemName: String) : BagActionResult()
    data class Failed(val message: String?) : BagActionResult()
}
