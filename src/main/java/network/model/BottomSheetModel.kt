/*
 * Serializable bottom sheet description holding a backdrop-close flag, optional styles and
 * children whose element type the caller chooses.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BottomSheetModel")
data class BottomSheetModel<Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: Styles<BottomSheetElements, IndicatorStyleSet<BottomSheetTransitions, Predicates>>? = null,
    val children: List<Children>
)
