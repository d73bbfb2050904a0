/*
 * Holds no state: each method passes its arguments unchanged to the package-level function or
 * extension of the same name, so the mapping rules themselves live there.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import layout.model.BackgroundPropertiesModel
import layout.model.ItemKind
import layout.model.ItemStyle

/** A container's content alignment, and its wrapping in a box over its background image. */
internal object ComponentMapper {

    /**
     * The package-qualified name is needed because an unqualified call here would resolve to this
     * member itself and recurse forever.
     */
    fun toAlignment(horizontalArrangement: ItemStyle, verticalAlignment: ItemKind): Alignment =
        app.ui.model.toAlignment(horizontalArrangement, verticalAlignment)

    /**
     * The item becomes the receiver; the other arguments keep their order.
     */
    fun toToggleButtonUiModel(
        item: ToggleButtonChild,
        firstProperty: TransitionProperty,
        nestedBgState: BackgroundPropertiesModel,
        transitionProperty: TransitionProperty?,
        transitionPredicates: List<TransitionPredicate>?,
        transitionDuration: Int,
        isDarkModeEnabled: Boolean,
    ): BoxUiModel = item.toToggleButtonUiModel(
        firstProperty, nestedBgState, transitionProperty, transitionPredicates, transitionDuration, isDarkModeEnabled,
    )
}
