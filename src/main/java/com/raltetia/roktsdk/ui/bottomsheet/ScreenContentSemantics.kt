/*
 * Semantics block that turns off exposing test tags as resource IDs for the node it is applied to.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ScreenContentSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = false
    }
}
