/*
 * Turns a response element into a button UI model. Per-breakpoint arrangements and alignments come
 * from the container blocks, and the style blocks are paired with those container blocks by index.
 * The children, transition, response option and link target are mapped through the file's other
 * converters, including toResponseOptionUiModel below.
 */
package app.ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.raltetia.core.model.placement.ResponseOption
import layout.model.BasicStateBlockModel
import layout.model.ElementModel
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.TransitionModel

/**
 * A response element as a button: its children laid out in a row with the container's arrangement
 * and alignment per breakpoint (start and top when it has none), and the response it reports.
 */
internal fun ElementModel.ResponseElement.toResponseButtonUiModel(isDarkModeEnabled: Boolean): ResponseButtonUiModel {
    // Transition properties of any other type count as none, which gives a duration of 0.
    val transition = transitionProperties as? TransitionModel
    val arrangements = containerProperties?.map {
        // An arrangement missing from the block becomes ItemStyle.ItemStyleC, and a gap is passed
        // only when one is set.
        toArrangementStateBlock(BasicStateBlockModel(it.arrangement ?: ItemStyle.ItemStyleC), it.gap?.let { gap -> BasicStateBlockModel(gap) })
    }?.ifEmpty { null } ?: listOf(BasicStateBlockUiModel<Arrangement.Horizontal>(default = Arrangement.Start))
    val alignments = containerProperties?.map {
        // An alignment missing from the block becomes ItemKind.ItemKindC.
        toAlignmentStateBlock(BasicStateBlockModel(it.alignment ?: ItemKind.ItemKindC))
    }?.ifEmpty { null } ?: listOf(BasicStateBlockUiModel<Alignment.Vertical>(default = Alignment.Top))
    // Style block i takes container block i. For example, with three style blocks and two
    // container blocks, the third style block gets a null container.
    return ResponseButtonUiModel(
        properties = properties?.mapIndexed { index, block -> block.toPropertyBlock(containerProperties?.getOrNull(index)) },
        horizontalArrangements = arrangements,
        verticalAlignments = alignments,
        children = children.map { it.toChildModel(isDarkModeEnabled) },
        transitionProperty = transition?.style?.let { toTransitionProperty(it.property, it.containerProperty) },
        transitionPredicates = transition?.predicates?.map { it.toPredicate() },
        transitionDuration = transition?.duration ?: 0,
        responseOption = responseOption?.toResponseOptionUiModel(),
        openTarget = openTarget.toLinkBehaviorUiModel(),
    )
}

internal fun ResponseOption.toResponseOptionUiModel() = ResponseOptionUiModel(
    id = id,
    action = action,
    instanceGuid = instanceGuid,
    token = token,
    signalType = signalType,
    shortLabel = shortLabel,
    longLabel = longLabel,
    shortSuccessLabel = shortSuccessLabel,
    isPositive = isPositive,
    url = url,
    ignoreBranch = ignoreBranch,
)
