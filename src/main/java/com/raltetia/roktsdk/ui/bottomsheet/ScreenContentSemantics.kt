package com.raltetia.roktsdk.ui.bottomsheet

import R0.w_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless object, so one instance serves every semantics block.
 */
internal object ScreenContentSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        w_2.a(p1, false)
    }
}
