/*
 * Keeps ready-made composable lambdas in nested singleton objects so each is built once and reused
 * rather than created again on every call: two empty content slots and, in the wrapper object, a
 * filled close icon.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    object BottomSheetActivityKt {
        // Empty composable content
        val lambda_1: @Composable () -> Unit = @Composable {}
    }

    object BottomSheetWrapperKt {
        // Empty composable content
        val lambda_1: @Composable () -> Unit = @Composable {}

        val lambda_2: @Composable () -> Unit = @Composable {
            Icon(
                Icons.Filled.Close,
                "",
            )
        }
    }
}
