package com.raltetia.roktsdk.ui.bottomsheet

import U.b_2
import W.c_2
import Y.y_2
import androidx.compose.runtime.Composable

/**
 * Composable lambdas are held in objects so each is created once and reused across recompositions.
 */
internal object ComposableSingletons {
    object BottomSheetActivityKt {
        // Empty composable content
        val lambda_1: @Composable () -> Unit = @Composable {}
    }

    object BottomSheetWrapperKt {
        // Empty composable content
        val lambda_1: @Composable () -> Unit = @Composable {}

        val lambda_2: @Composable () -> Unit = @Composable {
            y_2.a(
                c_2.a(b_2.a_2.a),
                "",
            )
        }
    }
}
