/*
 * Builds a progress indicator's layout model from its network description, turning lists of
 * per-index, per-state style blocks into responsive properties and transitions.
 * mergeIndicatorStyles is the core operation: it lays one IndicatorStyles over another, category
 * by category. accumulateStates and mergeIndicatorBlocks fold those merges along a list, so later
 * blocks inherit from earlier ones. createIndicatorModel derives the indicator, active and seen
 * item style lists from those folds, and toIndicatorModel converts each list.
 * indicatorTransitionModel selects one transition style from the shared style set for each item
 * model.
 */
package app.indicator

import binding.DataBinding
import com.raltetia.core.model.placement.OfferLayout
import content.TextContent
import layout.model.ComponentPropertiesModel
import layout.model.ProgressIndicatorItemStyleModel
import layout.model.ProgressIndicatorModel
import layout.model.TransitionModel
import network.model.BackgroundStylingProperties
import network.model.BasicStateStylingBlock
import network.model.BorderStylingProperties
import network.model.ContainerStylingProperties
import network.model.DimensionStylingProperties
import network.model.FlexChildStylingProperties
import network.model.IndicatorStyleSet
import network.model.IndicatorStyles
import network.model.ProgressIndicatorModel as ProgressIndicatorElement
import network.model.ProgressIndicatorTransitions
import network.model.SpacingStylingProperties
import network.model.TextStylingProperties
import network.model.WhenPredicate
import network.model.mergeBackground
import network.model.mergeBorders
import network.model.mergeContainer
import network.model.mergeDimension
import network.model.mergeFlexChild
import network.model.mergeSpacing
import network.model.mergeText

/**
 * Merges [activeIndicatorItemStyle] with [indicatorItemStyle] property by property.
 * Returns [indicatorItemStyle] when there is no active style.
 */
private fun mergeIndicatorStyles(activeIndicatorItemStyle: IndicatorStyles?, indicatorItemStyle: IndicatorStyles?): IndicatorStyles? {
    // A null active style returns indicatorItemStyle unchanged, which may itself be null, so the
    // result is null only when both inputs are null. Otherwise each category goes to its merge
    // helper with the active value first and the fallback second.
    return activeIndicatorItemStyle?.let {
        val container = mergeContainer(activeIndicatorItemStyle.container, indicatorItemStyle?.container)
        val dimension = mergeDimension(activeIndicatorItemStyle.dimension, indicatorItemStyle?.dimension)
        val spacing = mergeSpacing(activeIndicatorItemStyle.spacing, indicatorItemStyle?.spacing)
        val background = mergeBackground(activeIndicatorItemStyle.background, indicatorItemStyle?.background)
        val border = mergeBorders(activeIndicatorItemStyle.border, indicatorItemStyle?.border)
        val flexChild = mergeFlexChild(activeIndicatorItemStyle.flexChild, indicatorItemStyle?.flexChild)
        val text = mergeText(activeIndicatorItemStyle.text, indicatorItemStyle?.text)

        // Copying from the active style means any field not reassigned here is taken from the
        // active style, not from the fallback.
        it.copy(
            container = container,
            background = background,
            border = border,
            dimension = dimension,
            flexChild = flexChild,
            spacing = spacing,
            text = text
        )
    } ?: indicatorItemStyle
}

/**
 * Maps every state of a BasicStateStylingBlock with [transform].
 */
private fun <T, R> BasicStateStylingBlock<T>.mapStates(
    transform: (T) -> R
): BasicStateStylingBlock<R> {
    // defaultState is always transformed, while the optional states are transformed only when
    // present, so a missing state stays null instead of becoming transform(null).
    return BasicStateStylingBlock(
        defaultState = transform(this.defaultState),
        pressed = this.pressed?.let(transform),
        hovered = this.hovered?.let(transform),
        focussed = this.focussed?.let(transform),
        disabled = this.disabled?.let(transform)
    )
}

/**
 * Folds the blocks state by state so each output block is its own styles merged over everything
 * before it. For default states a1, b1, c1 the output defaults are a1, merge(b1,a1) and
 * merge(c1,merge(b1,a1)). When a block lacks a state, mergeIndicatorStyles returns the running
 * value, so that state repeats the previous block's result.
 */
private fun accumulateStates(blocks: List<BasicStateStylingBlock<IndicatorStyles>>): List<BasicStateStylingBlock<IndicatorStyles>> {
    var defaultAccum: IndicatorStyles? = null
    var pressedAccum: IndicatorStyles? = null
    var hoveredAccum: IndicatorStyles? = null
    var focussedAccum: IndicatorStyles? = null
    var disabledAccum: IndicatorStyles? = null

    // The accumulators live outside map, and map visits blocks in order, so each iteration sees
    // the results of the earlier ones.
    return blocks.map { block ->
        defaultAccum = mergeIndicatorStyles(block.defaultState, defaultAccum)
        pressedAccum = mergeIndicatorStyles(block.pressed, pressedAccum)
        hoveredAccum = mergeIndicatorStyles(block.hovered, hoveredAccum)
        focussedAccum = mergeIndicatorStyles(block.focussed, focussedAccum)
        disabledAccum = mergeIndicatorStyles(block.disabled, disabledAccum)

        BasicStateStylingBlock(
            defaultState = defaultAccum as IndicatorStyles,
            pressed = pressedAccum,
            hovered = hoveredAccum,
            focussed = focussedAccum,
            disabled = disabledAccum
        )
    }
}

/**
 * Accumulates [blocks] state by state and merges each result with the block of [base] at the same index.
 * Also returns the last merged index, or -1 when nothing was merged.
 */
private fun mergeIndicatorBlocks(
    blocks: List<BasicStateStylingBlock<IndicatorStyles>>,
    base: List<BasicStateStylingBlock<IndicatorStyles>>
): Pair<List<BasicStateStylingBlock<IndicatorStyles>>, Int> {
    // These accumulators behave the same as in accumulateStates, but here each running value is
    // also merged over the base block at the same index.
    var defaultAccum: IndicatorStyles? = null
    var pressedAccum: IndicatorStyles? = null
    var hoveredAccum: IndicatorStyles? = null
    var focussedAccum: IndicatorStyles? = null
    var disabledAccum: IndicatorStyles? = null
    var mergeIndex = -1

    val mergedBlocks = mutableListOf<BasicStateStylingBlock<IndicatorStyles>>().apply {
        // After the loop mergeIndex equals blocks.size - 1, or stays -1 when blocks is empty.
        blocks.forEachIndexed { index, itemStyle ->
            mergeIndex = index
            defaultAccum = mergeIndicatorStyles(itemStyle.defaultState, defaultAccum)
            pressedAccum = mergeIndicatorStyles(itemStyle.pressed, pressedAccum)
            hoveredAccum = mergeIndicatorStyles(itemStyle.hovered, hoveredAccum)
            focussedAccum = mergeIndicatorStyles(itemStyle.focussed, focussedAccum)
            disabledAccum = mergeIndicatorStyles(itemStyle.disabled, disabledAccum)

            // When base is shorter than blocks, baseBlock is null and each merged state equals the
            // accumulated one.
            val baseBlock = base.getOrNull(index)
            add(
                BasicStateStylingBlock(
                    defaultState = mergeIndicatorStyles(defaultAccum, baseBlock?.defaultState) as IndicatorStyles,
                    pressed = mergeIndicatorStyles(pressedAccum, baseBlock?.pressed),
                    hovered = mergeIndicatorStyles(hoveredAccum, baseBlock?.hovered),
                    focussed = mergeIndicatorStyles(focussedAccum, baseBlock?.focussed),
                    disabled = mergeIndicatorStyles(disabledAccum, baseBlock?.disabled)
                )
            )
        }
    }
    // The returned index lets callers append the base blocks that come after the last merged
    // position.
    return Pair(mergedBlocks.toList(), mergeIndex)
}

/**
 * Converts a list of state blocks into an item style model. The list size is passed as the
 * breakpoint length, and every state block is split into one list per style category.
 */
private fun toIndicatorModel(
    styles: List<BasicStateStylingBlock<IndicatorStyles>>,
    transitionModel: TransitionModel?,
): ProgressIndicatorItemStyleModel {
    val styleBlockCount = styles.size

    val containers: List<BasicStateStylingBlock<ContainerStylingProperties?>> =
        styles.map { it.mapStates { s -> s.container } }

    val backgrounds: List<BasicStateStylingBlock<BackgroundStylingProperties?>> =
        styles.map { it.mapStates { s -> s.background } }

    val borders: List<BasicStateStylingBlock<BorderStylingProperties?>> =
        styles.map { it.mapStates { s -> s.border } }

    val dimensions: List<BasicStateStylingBlock<DimensionStylingProperties?>> =
        styles.map { it.mapStates { s -> s.dimension } }

    val flexChilds: List<BasicStateStylingBlock<FlexChildStylingProperties?>> =
        styles.map { it.mapStates { s -> s.flexChild } }

    val spacings: List<BasicStateStylingBlock<SpacingStylingProperties?>> =
        styles.map { it.mapStates { s -> s.spacing } }

    val responsive = createResponsiveLayout(
        breakpointLength = styleBlockCount,
        containers = containers,
        backgrounds = backgrounds,
        borders = borders,
        dimensions = dimensions,
        flexChild = flexChilds,
        spacing = spacings
    )

    val textStyles: List<BasicStateStylingBlock<TextStylingProperties?>> =
        styles.map { it.mapStates { s -> s.text } }

    // The text component carries an empty span. Its order comes from the first block's default
    // flex child order and falls back to 0 when that is absent.
    val text = ComponentPropertiesModel.TextComponentModel(
        properties = responsive.properties,
        transitionProperties = transitionModel,
        breakpoints = null,
        order = styles.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        style = toTextStyles(textStyles),
        text = TextContent.Span("")
    )

    return ProgressIndicatorItemStyleModel(
        properties = responsive.properties,
        containerProperties = responsive.containerProperties,
        transitionProperties = transitionModel,
        text = text,
    )
}

/**
 * Returns null when there is no style set. Otherwise it pairs the set's predicates and duration
 * with the style that property selects from its transitions.
 */
private fun indicatorTransitionModel(
    styleSet: IndicatorStyleSet<ProgressIndicatorTransitions, WhenPredicate>?,
    layoutType: LayoutType,
    property: (ProgressIndicatorTransitions) -> IndicatorStyles?
) = styleSet?.let {
    val predicates = styleSet.predicates.map { predicate ->
        toComponentModel(predicate, layoutType)
    }
    // When the selected style is null, createNodeSpec receives null for every category.
    val style = property(styleSet.transitions)
    val bundle = createNodeSpec(
        container = style?.container,
        background = style?.background,
        border = style?.border,
        dimension = style?.dimension,
        flexChild = style?.flexChild,
        spacing = style?.spacing,
        text = style?.text
    )
    TransitionModel(
        predicates,
        styleSet.duration,
        bundle
    )
}

/**
 * Assembles the full indicator model. Own blocks drive the responsive layout, the accumulated
 * indicator blocks become indicatorItem, and the active and seen lists are derived from those
 * accumulated blocks. An active or seen list that ends up empty makes its model null.
 */
fun ProgressIndicatorElement<WhenPredicate>.createIndicatorModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: DataBinding,
    layoutType: LayoutType
): ProgressIndicatorModel {
    val styles = this.styles
    val styleSet = styles?.styleSet

    // This transition uses the own transition styles and, unlike indicatorTransitionModel, passes
    // no text styling.
    val transitionModel = styleSet?.let {
        val predicates = styleSet.predicates.map { predicate ->
            toComponentModel(predicate, layoutType)
        }
        val bundle = createNodeSpec(container = styleSet.transitions.own?.container,
            background = styleSet.transitions.own?.background,
            border = styleSet.transitions.own?.border,
            dimension = styleSet.transitions.own?.dimension,
            flexChild = styleSet.transitions.own?.flexChild,
            spacing = styleSet.transitions.own?.spacing
        )
        TransitionModel(
            predicates,
            styleSet.duration,
            bundle
        )
    }

    val ownStyleBlocks = styles?.blocks?.own
    // Stays null when own blocks are missing, and so do all the category lists derived from them.
    val styleBlockCount = ownStyleBlocks?.size
    val containers: List<BasicStateStylingBlock<ContainerStylingProperties?>>? =
        ownStyleBlocks?.map { it.mapStates { o -> o.container } }

    val backgrounds: List<BasicStateStylingBlock<BackgroundStylingProperties?>>? =
        ownStyleBlocks?.map { it.mapStates { o -> o.background } }

    val borders: List<BasicStateStylingBlock<BorderStylingProperties?>>? =
        ownStyleBlocks?.map { it.mapStates { o -> o.border } }

    val dimensions: List<BasicStateStylingBlock<DimensionStylingProperties?>>? =
        ownStyleBlocks?.map { it.mapStates { o -> o.dimension } }

    val flexChildren: List<BasicStateStylingBlock<FlexChildStylingProperties?>>? =
        ownStyleBlocks?.map { it.mapStates { o -> o.flexChild } }

    val spacings: List<BasicStateStylingBlock<SpacingStylingProperties?>>? =
        ownStyleBlocks?.map { it.mapStates { o -> o.spacing } }

    val responsive = createResponsiveLayout(
        breakpoints = breakpoints,
        breakpointLength = styleBlockCount,
        containers = containers,
        backgrounds = backgrounds,
        borders = borders,
        dimensions = dimensions,
        flexChild = flexChildren,
        spacing = spacings
    )

    // Each indicator block inherits the styles accumulated from the blocks before it
    val accumulatedIndicatorBlocks =
        styles?.blocks?.indicator?.let { accumulateStates(it) } ?: emptyList<BasicStateStylingBlock<IndicatorStyles>>()

    // --- Active states: merge with "indicatorItems" to create active state styles
    val pressed = styles?.blocks?.active
    val activeIndicatorItem = ArrayList<BasicStateStylingBlock<IndicatorStyles>>()
    // False both when seen is absent and when it is an empty list.
    val seenPresent = styles?.blocks?.seen?.isNotEmpty() == true
    pressed?.let {
        // If we have active styles, start with merged active blocks
        val (mergedActive, lastIndex) = mergeIndicatorBlocks(pressed, accumulatedIndicatorBlocks)
        activeIndicatorItem.addAll(mergedActive)
        // With non-empty "seen" styles nothing more is appended; otherwise the remaining accumulated indicator blocks follow
        if (seenPresent || lastIndex == -1) {
            if (!seenPresent) {
                // lastIndex is -1 only when the active list is empty, so drop(0) appends every
                // accumulated block.
                activeIndicatorItem.addAll(accumulatedIndicatorBlocks.drop(if (lastIndex == -1) 0 else lastIndex + 1))
            }
        } else {
            // Append the accumulated indicator blocks after the last merged one
            activeIndicatorItem.addAll(accumulatedIndicatorBlocks.drop(lastIndex + 1))
        }
    } ?: run {
        // If active styles are absent, but "seen" is defined as empty, append the accumulated indicator blocks
        if (styles?.blocks?.seen?.isEmpty() == true) {
            activeIndicatorItem.addAll(accumulatedIndicatorBlocks)
        }
    }
    // When active is absent and seen is either absent or non-empty, this list is empty and
    // activeIndicatorItem becomes null.
    val finalActiveBlocks = activeIndicatorItem.toList()

    // --- Seen states: merge with indicatorItems to create seen state styles
    val seenStates = styles?.blocks?.seen
    val seenIndicatorItemStyle = ArrayList<BasicStateStylingBlock<IndicatorStyles>>()
    seenStates?.let {
        // For example, two seen blocks over four accumulated blocks give two merged blocks, then
        // accumulated blocks 2 and 3. If seen is longer than the accumulated list, drop returns
        // nothing.
        val (mergedSeen, lastIndex) = mergeIndicatorBlocks(seenStates, accumulatedIndicatorBlocks)
        seenIndicatorItemStyle.addAll(mergedSeen)
        // Append any remaining indicatorItems that were not merged
        seenIndicatorItemStyle.addAll(accumulatedIndicatorBlocks.drop(if (lastIndex == -1) 0 else lastIndex + 1))
    } ?: run {
        // Without seen styles, the seen list copies the accumulated indicator blocks, so the seen
        // item starts out the same as indicatorItem.
        seenIndicatorItemStyle.addAll(accumulatedIndicatorBlocks)
    }
    // This list is empty only when the indicator blocks are missing or empty and seen is absent or
    // empty. In that case seenIndicatorItem is null.
    val finalSeenBlocks = seenIndicatorItemStyle.toList()

    // The three transition models share the style set's predicates and duration and differ only in
    // the transition style each one selects.
    val indicatorTransitionModel = indicatorTransitionModel(styleSet, layoutType) { transitions ->
        transitions.indicator
    }

    val activeIndicatorTransitionModel = indicatorTransitionModel(styleSet, layoutType) { transitions ->
        transitions.activeIndicator
    }

    val seenIndicatorTransitionModel = indicatorTransitionModel(styleSet, layoutType) { transitions ->
        transitions.seenIndicator
    }

    // The order comes from the default flex child of the first own block, or 0. A null start
    // position, or one of zero or below, becomes 1. accessibilityHidden is true only when the
    // element sets it to true.
    return ProgressIndicatorModel(
        properties = responsive.properties,
        breakpoints = responsive.breakpoints,
        order = styles?.blocks?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        containerProperties = responsive.containerProperties,
        transitionProperties = transitionModel,
        indicator = dataBinding.create(
            textElement = indicator, attributes = offer
        ),
        indicatorItem = toIndicatorModel(
            accumulatedIndicatorBlocks, indicatorTransitionModel
        ),
        activeIndicatorItem = if(finalActiveBlocks.isEmpty()) null else toIndicatorModel(
            finalActiveBlocks, activeIndicatorTransitionModel
        ),
        seenIndicatorItem = if(finalSeenBlocks.isEmpty()) null else toIndicatorModel(
            finalSeenBlocks, seenIndicatorTransitionModel
        ),
        startPosition = startPosition?.takeIf { it > 0 } ?: 1,
        accessibilityHidden = accessibilityHidden == true,
    )
}
