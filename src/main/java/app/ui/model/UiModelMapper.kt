/*
 * Turns layout-layer progress indicator models into the UI models defined alongside.
 * toProgressIndicatorUiModel builds per-state arrangement and alignment lists from the container
 * properties and wraps the indicator. It calls toProgressIndicatorItem for the base item, and for
 * the active and seen items when present. Both functions read transitions the same way: only a
 * TransitionModel yields a property, predicates and duration, otherwise they fall back to null,
 * null and 0.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import layout.model.ProgressIndicatorItemStyleModel
import layout.model.ProgressIndicatorModel
import layout.model.TransitionModel

internal fun ProgressIndicatorItemStyleModel.toProgressIndicatorItem(
    isDarkModeEnabled: Boolean
): IndicatorItemUiModel {
    // The local copy lets the null check below smart-cast for the map call.
    val containerProperties = containerProperties

    // Each state is paired with the container property at the same index. getOrNull gives null
    // when the container list is shorter; for example, three states and two containers leave the
    // third state unpaired.
    val properties = properties?.mapIndexed { index, basicState ->
        basicState.toIconProperty(
            containerProperty = containerProperties?.getOrNull(index)
        )
    }

    // There is one alignment block per container property; without containers, a single TopStart
    // block is used.
    val containerAlignments = if (containerProperties != null) {
        containerProperties.map { container ->
            resolveAlignments(container.arrangements, container.alignments)
        }
    } else {
        listOf(BasicStateBlockUiModel(Alignment.TopStart))
    }
    // Hard cast: any other result type throws ClassCastException.
    val text = text.toUiModel(isDarkModeEnabled = isDarkModeEnabled) as BasicTextUiModel

    // Safe cast: a value that is not a TransitionModel leaves the property and predicates null and
    // the duration 0.
    val transitionModel = transitionProperties as? TransitionModel
    // The item form also passes the text property, unlike the indicator-level transition.
    val transitionProperty = transitionModel?.style?.let { style ->
        style.property.toTransitionProperty(
            containerProperty = style.containerProperty,
            textProperty = style.textProperty
        )
    }
    val transitionPredicates = transitionModel?.predicates?.map { predicateModel ->
        predicateModel.toPredicate()
    }
    val transitionDuration = transitionModel?.duration ?: 0


    return IndicatorItemUiModel(
        properties = properties,
        contentAlignments = containerAlignments,
        basicTextUiModel = text,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration
    )
}

internal fun ProgressIndicatorModel.toProgressIndicatorUiModel(
    isDarkModeEnabled: Boolean
): ProgressIndicatorUiModel {
    val containerProperties = containerProperties
    val properties = properties?.mapIndexed { index, stateModel ->
        stateModel.toIconProperty(
            containerProperty = containerProperties?.getOrNull(index)
        )
    }

    val arrangements = if (containerProperties != null) {
        // Here properties names the container entry, shadowing the outer properties list; the
        // result holds one arrangement block per container, or a single Start block without
        // containers.
        containerProperties.map { properties ->
            toArrangementStateBlock(properties.arrangements, properties.gaps)
        }
    } else {
        listOf(BasicStateBlockUiModel(Arrangement.Start))
    }

    // This mirrors the arrangement list: one block per container, or a single Top block without
    // containers.
    val alignments = if (containerProperties != null) {
        containerProperties.map { property ->
            toAlignmentStateBlock(property.alignments)
        }
    } else {
        listOf(
            BasicStateBlockUiModel(
                Alignment.Top
            )
        )
    }

    val indicator = indicator.toElementWrapper()

    val indicatorItem = indicatorItem.toProgressIndicatorItem(isDarkModeEnabled = isDarkModeEnabled)

    // The base item is always mapped; the active and seen items stay null when absent.
    val activeIndicatorItem =
        activeIndicatorItem?.toProgressIndicatorItem(isDarkModeEnabled = isDarkModeEnabled)
    val seenIndicatorItem =
        seenIndicatorItem?.toProgressIndicatorItem(isDarkModeEnabled = isDarkModeEnabled)

    val transitionModel = transitionProperties as? TransitionModel
    val transitionProperty = transitionModel?.style?.let { style ->
        style.property.toTransitionProperty(containerProperty = style.containerProperty)
    }
    val transitionPredicates = transitionModel?.predicates?.map { predicateModel ->
        predicateModel.toPredicate()
    }

    return ProgressIndicatorUiModel(
        properties = properties,
        horizontalArrangements = arrangements,
        verticalAlignments = alignments,
        indicator = indicator,
        indicatorItem = indicatorItem,
        activeIndicatorItem = activeIndicatorItem,
        seenIndicatorItem = seenIndicatorItem,
        startPosition = startPosition,
        accessibilityHidden = accessibilityHidden,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionModel?.duration ?: 0
    )
}
