/*
 * Lays out a container's children in a Compose Row, taking the row's style, overflow, arrangement
 * and alignment from per-index lists in the model. The incoming index is first clamped to the last
 * style entry. A LaunchedEffect scans the children's resolved styles for Stretch alignment and
 * sets a flag. That flag, or a height in the row's responsive style, gives the row its minimum
 * intrinsic height. Each child then gets align, weight and fill-height modifiers from its own
 * clamped style entry before ChildComponent draws it.
 */
package uicomponent

import model.BasicContainer
import model.ContainerStyle
import model.FlexAlignment
import app.ui.model.OfferState
import app.ui.model.PseudoState
import app.ui.model.RowUiModel
import app.ui.model.SlideContainer
import app.ui.model.Container
import model.overflow
import model.resolveStyle
import model.toVerticalAlignment
import com.raltetia.core.ui.UiEvent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

@Composable
fun RowComponent(
    uiModel: RowUiModel,
    id: Long,
    index: Int,
    componentState: OfferState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (slideContainer: SlideContainer, modifier: Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clamps index to the last entry of properties, for example index 5 with 3 entries gives 2 and
    // index 1 gives 1. Null or empty properties give 0.
    val updatedIndex =
        if (index <= (uiModel.properties?.size ?: 0) - 1) {
            index
        } else {
            if (!uiModel.properties.isNullOrEmpty()) (uiModel.properties?.size ?: 0) - 1 else 0
        }

    // Resolve the row's style for the current pseudo state and index
    val resolvedRowStyle: ContainerStyle? =
        remember(pseudoState, updatedIndex, uiModel.properties) {
            // Recomputed only when the pseudo state, the clamped index or the styles change.
            resolveStyle(pseudoState, updatedIndex, uiModel.properties)
        }

    // When groupDescendants is set, the children's semantics merge into this row's node, so
    // accessibility services treat the row as one element.
    val enableParentToggling =
        if (uiModel.groupDescendants) {
            Modifier.semantics(mergeDescendants = true) {}
        } else {
            Modifier
        }

    // Apply state styles
    val responsiveModifier = resolveStateStyle(uiModel.transitionProperty, uiModel.transitionPredicates, id, componentState, index)
        .value
        .updateTransitionData(resolvedRowStyle, uiModel.transitionProperty, componentState.isDarkModeEnabled, uiModel.transitionDuration)

    // Set once any child is stretched to the row's height
    var hasAnyFixedSizeOrPadding by remember { mutableStateOf(false) }

    // Keyed only on pseudoState and updatedIndex. Nothing in this file sets the flag back to
    // false, so once it is true it stays true while the state is remembered.
    LaunchedEffect(pseudoState, updatedIndex) {
        for (child in uiModel.children) {
            // resolveChildren may yield several containers for one child, and each one contributes
            // its list of default styles, which may be null.
            val childStyles = resolveChildren(child, updatedIndex, id, componentState).map { resolved ->
                when (resolved) {
                    is BasicContainer -> resolved.properties?.map { it.default }
                    is Container -> resolved.properties?.map { it.default }
                }
            }
            // The break leaves only this child's loop, so later children are still scanned even
            // after the flag is set.
            for (styles in childStyles) {
                // Clamps to the child's last style entry; a child without styles yields 0, which
                // getOrNull turns into null.
                val styleIndex =
                    if (index <= (styles?.size ?: 0) - 1) {
                        index
                    } else if (!styles.isNullOrEmpty()) {
                        (styles?.size ?: 0) - 1
                    } else {
                        0
                    }
                if (styles?.getOrNull(styleIndex)?.alignSelf == FlexAlignment.Stretch) {
                    hasAnyFixedSizeOrPadding = true
                    break
                }
            }
        }
    }

    // Children filling the row's height need the row to take its minimum intrinsic height
    val nonCollapsingModifier = when {
        // Either a height in the resolved row style or a stretched child switches the row to
        // intrinsic minimum height, so fillMaxHeight children have a bounded height to fill.
        responsiveModifier?.height != null ||
            hasAnyFixedSizeOrPadding -> Modifier.height(IntrinsicSize.Min)

        else -> Modifier
    }

    // overflow, horizontalArrangements and verticalAlignments are indexed with updatedIndex, which
    // is bounded only by the size of properties. Each list therefore needs an entry at that
    // position, or the lookup throws.
    Row(
        modifier = Modifier
            .then(modifier)
            .then(enableParentToggling)
            .then(buildModifier(responsiveModifier, componentState.isDarkModeEnabled))
            .then(nonCollapsingModifier)
            .overflow(uiModel.overflow[updatedIndex], Orientation.Horizontal),
        horizontalArrangement = uiModel.horizontalArrangements[updatedIndex].default,
        verticalAlignment = uiModel.verticalAlignments[updatedIndex].default,
    ) {
        // Styles here come from the child's first unwrapped component, while the effect above uses
        // resolveChildren.
        uiModel.children.forEach { child ->
            val unwrappedComponent = child.unwrapFirstChild()
            val childStyles = when (unwrappedComponent) {
                is BasicContainer -> unwrappedComponent.properties?.map { it.default }
                is Container -> unwrappedComponent.properties?.map { it.default }
            }
            // Same clamp per child, for example index 4 with 2 entries gives 1, and no entries
            // give 0, where getOrNull then returns null.
            val childIndex =
                if (index > (childStyles?.size ?: 0) - 1) {
                    if (!childStyles.isNullOrEmpty()) (childStyles?.size ?: 0) - 1 else 0
                } else {
                    index
                }
            // alignSelf is turned into a vertical alignment, which the Row scope applies to this
            // child alone.
            var optimizedModifier: Modifier =
                childStyles?.getOrNull(childIndex)?.alignSelf?.let { alignSelf ->
                    Modifier.then(Modifier.align(alignSelf.toVerticalAlignment()))
                } ?: Modifier
            // A weight makes the child share the row's leftover width with other weighted
            // children.
            childStyles?.getOrNull(childIndex)?.weight?.let { weight ->
                optimizedModifier = optimizedModifier.then(Modifier.weight(weight))
            }
            // A row with a height stretches every child. Otherwise only children whose alignSelf
            // is Stretch fill it.
            if (responsiveModifier?.height != null) {
                optimizedModifier = optimizedModifier.then(Modifier.fillMaxHeight())
            } else if (childStyles?.getOrNull(childIndex)?.alignSelf == FlexAlignment.Stretch) {
                optimizedModifier = optimizedModifier.then(Modifier.fillMaxHeight())
            }
            // The child receives the original, unclamped index together with the modifiers built
            // above.
            child.ChildComponent(
                index,
                id,
                componentState,
                optimizedModifier,
                pseudoState,
                content,
                onEventSent,
            )
        }
    }
}
