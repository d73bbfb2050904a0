/*
 * Turns per-breakpoint styling blocks from network models into layout models.
 * createResponsiveLayout handles blocks with default, pressed, hovered, focussed and disabled
 * states, and createLayoutSpec handles blocks with a single default value. Both walk one index per
 * breakpoint and split each container, border, dimension, spacing, flex-child and background entry
 * into per-property lists. They convert those lists with to* extensions and run gap and blur
 * through the carry-forward helpers. They then join the results by index into one properties entry
 * per breakpoint. createNodeSpec builds a single StyleBundle with no breakpoints, and
 * toBreakpointMap converts string breakpoint keys to ScreenType for both layout builders.
 */
package app.indicator

import layout.model.BasicStateBlockModel
import layout.model.ComponentModel
import layout.model.ContainerModel
import layout.model.StatelessContainerModel
import layout.model.ContainerPropertiesBlockState
import layout.model.ContainerPropertiesModel
import layout.model.ContainerPropertiesStateless
import layout.model.OverflowType
import layout.model.ScreenType
import layout.model.StatelessStylingBlock as StatelessBlockModel
import layout.model.StyleBundle
import network.model.BackgroundStylingProperties
import network.model.BasicStateStylingBlock
import network.model.BorderStylingProperties
import network.model.ContainerStylingProperties
import network.model.DimensionStylingProperties
import network.model.ElementStyle
import network.model.FlexAlignment
import network.model.FlexChildStylingProperties
import network.model.FlexJustification
import network.model.Overflow
import network.model.Shadow
import network.model.SpacingStylingProperties
import network.model.StatelessStylingBlock
import network.model.TextStylingProperties

/**
 * A key is dropped when ScreenType.fromValue returns null for it, so the !! in mapKeys cannot
 * fail. A null map gives an empty map. If two strings resolve to the same ScreenType, mapKeys
 * keeps the value of the later entry.
 */
internal fun toBreakpointMap(breakpoints: Map<String, Int>?): Map<ScreenType, Int> {
    return breakpoints
        ?.filterKeys { ScreenType.fromValue(it) != null }
        ?.mapKeys { ScreenType.fromValue(it.key)!! }
        ?.toMap()
        ?: emptyMap()
}

// Each state keeps the last non-null value seen at an earlier breakpoint;
// states that are still missing fall back to the default state.
internal fun resolveFloatProperties(
    properties: List<BasicStateStylingBlock<Float?>>
): List<BasicStateBlockModel<Float>?> = properties.scan(
    initial = BasicStateStylingBlock<Float?>(null, null, null, null, null)
) { current, next ->
    BasicStateStylingBlock(
        defaultState = next.defaultState ?: current.defaultState,
        pressed = next.pressed ?: current.pressed,
        hovered = next.hovered ?: current.hovered,
        focussed = next.focussed ?: current.focussed,
        disabled = next.disabled ?: current.disabled
    )
}.drop(1).map { property ->
    val default = property.defaultState ?: return@map null
    // Because the all-null seed is dropped, the output has one entry per input block. For example,
    // defaults [8, null, 12] with pressed [null, 4, null] become (8, pressed 8), (8, pressed 4)
    // and (12, pressed 4). A breakpoint is null while no default has appeared yet, even if a
    // pressed value exists, but that pressed value still carries forward to later breakpoints.
    BasicStateBlockModel(
        default = default,
        pressed = property.pressed ?: default,
        hovered = property.hovered ?: default,
        focussed = property.focussed ?: default,
        disabled = property.disabled ?: default
    )
}

// Carries the last non-null value forward across breakpoints.
internal fun resolveNullableFloats(
    properties: List<StatelessStylingBlock<Float?>>
): List<StatelessBlockModel<Float?>?> = properties.scan(
    initial = StatelessStylingBlock<Float?>(null)
) { current, next ->
    StatelessStylingBlock(
        default = next.default ?: current.default
    )
}.drop(1).map { property ->
    val default = property.default ?: return@map null
    // Output size equals input size, and every entry before the first non-null default is null.
    // For example, [null, 6, null] becomes [null, 6, 6].
    StatelessBlockModel(default)
}

/**
 * Builds a stateful container for breakpointLength breakpoints. Any input list shorter than that
 * yields nulls at the missing indices, and entries past the count are ignored.
 */
internal fun createResponsiveLayout(
    breakpoints: Map<String, Int>? = null,
    children: List<ComponentModel> = emptyList(),

    breakpointLength: Int?,

    containers: List<BasicStateStylingBlock<ContainerStylingProperties?>>?,
    backgrounds: List<BasicStateStylingBlock<BackgroundStylingProperties?>>?,
    borders: List<BasicStateStylingBlock<BorderStylingProperties?>>? = null,
    dimensions: List<BasicStateStylingBlock<DimensionStylingProperties?>>? = null,
    flexChild: List<BasicStateStylingBlock<FlexChildStylingProperties?>>? = null,
    spacing: List<BasicStateStylingBlock<SpacingStylingProperties?>>? = null,

    defaultDimension: DimensionStylingProperties? = null,

    useTopCornerRadius: Boolean = false,
    scrollable: Boolean = false
): ContainerModel {
    // Each of these lists receives exactly one entry per loop index, so all of them end up with
    // size length.
    val containerProperties = mutableListOf<BasicStateStylingBlock<FlexJustification?>>()
    val containerItemTypes = mutableListOf<BasicStateStylingBlock<FlexAlignment?>>()
    val cornerProperties = mutableListOf<BasicStateStylingBlock<BorderStylingProperties?>>()
    val overflowProperties = mutableListOf<BasicStateStylingBlock<Overflow?>>()
    val shadowProperties = mutableListOf<BasicStateStylingBlock<Shadow?>>()
    val gapProperties = mutableListOf<BasicStateStylingBlock<Float?>>()
    val blurProperties = mutableListOf<BasicStateStylingBlock<Float?>>()
    val elementProperties = mutableListOf<BasicStateStylingBlock<ElementStyle?>>()

    // A null, zero or negative count becomes 1, so one breakpoint entry is always built. For
    // example, 0 gives a single entry read from index 0 of each list.
    val length = if (breakpointLength != null && breakpointLength > 0) breakpointLength else 1

    repeat(length) { index ->
        val container = containers?.getOrNull(index)
        val border = borders?.getOrNull(index)
        val dimension = dimensions?.getOrNull(index)
        // The right-hand side still reads the spacing parameter, because the local only shadows it
        // from the next line on.
        val spacing = spacing?.getOrNull(index)
        val flex = flexChild?.getOrNull(index)
        val background = backgrounds?.getOrNull(index)

        // Only the default state falls back to FlexStart. The other states stay null when the
        // container or its value is missing.
        containerProperties += BasicStateStylingBlock(
            defaultState = container?.defaultState?.justifyContent ?: FlexJustification.FlexStart,
            pressed = container?.pressed?.justifyContent,
            hovered = container?.hovered?.justifyContent,
            focussed = container?.focussed?.justifyContent,
            disabled = container?.disabled?.justifyContent
        )

        // Same fallback rule as justifyContent: the default becomes FlexStart and the other states
        // may stay null.
        containerItemTypes += BasicStateStylingBlock(
            defaultState = container?.defaultState?.alignItems ?: FlexAlignment.FlexStart,
            pressed = container?.pressed?.alignItems,
            hovered = container?.hovered?.alignItems,
            focussed = container?.focussed?.alignItems,
            disabled = container?.disabled?.alignItems
        )

        // Border blocks are copied state by state unchanged. Corner conversion happens later with
        // useTopCornerRadius.
        cornerProperties += BasicStateStylingBlock(
            defaultState = border?.defaultState,
            pressed = border?.pressed,
            hovered = border?.hovered,
            focussed = border?.focussed,
            disabled = border?.disabled
        )

        // The container's overflow values are collected here, but they are used only when
        // scrollable is false.
        overflowProperties += BasicStateStylingBlock(
            defaultState = container?.defaultState?.overflow,
            pressed = container?.pressed?.overflow,
            hovered = container?.hovered?.overflow,
            focussed = container?.focussed?.overflow,
            disabled = container?.disabled?.overflow
        )

        shadowProperties += BasicStateStylingBlock(
            defaultState = container?.defaultState?.shadow,
            pressed = container?.pressed?.shadow,
            hovered = container?.hovered?.shadow,
            focussed = container?.focussed?.shadow,
            disabled = container?.disabled?.shadow,
        )

        // Gap and blur are resolved later by resolveFloatProperties, so a missing value here
        // inherits the value from an earlier breakpoint.
        gapProperties += BasicStateStylingBlock(
            defaultState = container?.defaultState?.gap,
            pressed = container?.pressed?.gap,
            hovered = container?.hovered?.gap,
            focussed = container?.focussed?.gap,
            disabled = container?.disabled?.gap
        )

        blurProperties += BasicStateStylingBlock(
            defaultState = container?.defaultState?.blur,
            pressed = container?.pressed?.blur,
            hovered = container?.hovered?.blur,
            focussed = container?.focussed?.blur,
            disabled = container?.disabled?.blur
        )

        // defaultDimension replaces the first breakpoint's default dimension only. The pressed,
        // hovered, focussed and disabled dimensions still come from dimensions[0], and later
        // breakpoints ignore defaultDimension.
        val dim = if (index == 0 && defaultDimension != null)
            defaultDimension
        else
            dimension?.defaultState

        // An ElementStyle object is created for every state even when all four of its sources are
        // null, so the states hold empty styles rather than null.
        elementProperties += BasicStateStylingBlock(
            defaultState = ElementStyle(
                dimension = dim,
                spacing = spacing?.defaultState,
                flexChild = flex?.defaultState,
                background = background?.defaultState
            ),
            pressed = ElementStyle(
                dimension = dimension?.pressed,
                spacing = spacing?.pressed,
                flexChild = flex?.pressed,
                background = background?.pressed
            ),
            hovered = ElementStyle(
                dimension = dimension?.hovered,
                spacing = spacing?.hovered,
                flexChild = flex?.hovered,
                background = background?.hovered
            ),
            focussed = ElementStyle(
                dimension = dimension?.focussed,
                spacing = spacing?.focussed,
                flexChild = flex?.focussed,
                background = background?.focussed
            ),
            disabled = ElementStyle(
                dimension = dimension?.disabled,
                spacing = spacing?.disabled,
                flexChild = flex?.disabled,
                background = background?.disabled
            )
        )
    }

    val itemStyles = containerProperties.toItemStyles()
    val itemKinds = containerItemTypes.toItemKinds()
    val cornerStyles = cornerProperties.toCornerStyles(useTopCornerRadius)
    val shadows = shadowProperties.toShadows()
    // With scrollable set, every breakpoint gets Scroll as its default overflow, and the overflow
    // values read from the containers are discarded.
    val overflows = if (scrollable)
        List(length) {
            BasicStateBlockModel(default = OverflowType.Scroll)
        }
    else
        overflowProperties.toOverflows()

    // Gap and blur are the only properties resolved with carry-forward across breakpoints.
    val gaps = resolveFloatProperties(gapProperties)
    val blurs = resolveFloatProperties(blurProperties)

    // Children are sorted by order. sortedBy is stable, so children with equal order keep their
    // input order.
    return ContainerModel(
        properties = elementProperties.toItems(),
        breakpoints = toBreakpointMap(breakpoints),
        containerProperties = buildList {
            // The index runs over elementProperties, which has size length. Alignments and
            // arrangements are indexed directly, while the other lists use getOrNull, so a shorter
            // list gives null for that breakpoint.
            elementProperties.indices.forEach { index ->
                add(
                    ContainerPropertiesBlockState(
                        alignments = itemKinds[index],
                        arrangements = itemStyles[index],
                        borderPropertiesModels = cornerStyles.getOrNull(index),
                        shadows = shadows.getOrNull(index),
                        overflow = overflows.getOrNull(index),
                        gaps = gaps.getOrNull(index),
                        blurs = blurs.getOrNull(index)
                    )
                )
            }
        },
        children = children.sortedBy { it.order }
    )
}

/**
 * This is the stateless counterpart of createResponsiveLayout. Here breakpointLength cannot be
 * null, and there is no scrollable override.
 */
internal fun createLayoutSpec(
    breakpoints: Map<String, Int>? = null,
    children: List<ComponentModel> = emptyList(),

    breakpointLength: Int,

    containers: List<StatelessStylingBlock<ContainerStylingProperties>>?,
    backgrounds: List<StatelessStylingBlock<BackgroundStylingProperties>>?,
    borders: List<StatelessStylingBlock<BorderStylingProperties>>? = null,
    dimensions: List<StatelessStylingBlock<DimensionStylingProperties>>? = null,
    flexChild: List<StatelessStylingBlock<FlexChildStylingProperties>>? = null,
    spacing: List<StatelessStylingBlock<SpacingStylingProperties>>? = null,

    defaultDimension: DimensionStylingProperties? = null,

    useTopCornerRadius: Boolean = false
): StatelessContainerModel {
    val containerProperties = mutableListOf<StatelessStylingBlock<FlexJustification?>>()
    val containerItemTypes = mutableListOf<StatelessStylingBlock<FlexAlignment?>>()
    val cornerProperties = mutableListOf<StatelessStylingBlock<BorderStylingProperties?>>()
    val overflowProperties = mutableListOf<StatelessStylingBlock<Overflow?>>()
    val shadowProperties = mutableListOf<StatelessStylingBlock<Shadow?>>()
    val gapProperties = mutableListOf<StatelessStylingBlock<Float?>>()
    val blurProperties = mutableListOf<StatelessStylingBlock<Float?>>()
    val elementProperties = mutableListOf<StatelessStylingBlock<ElementStyle?>>()

    // The same clamp as the stateful version: zero or a negative count gives one entry.
    val length = if (breakpointLength > 0) breakpointLength else 1

    repeat(length) { index ->
        val container = containers?.getOrNull(index)?.default
        val border = borders?.getOrNull(index)?.default
        val dimension = dimensions?.getOrNull(index)?.default
        val spacing = spacing?.getOrNull(index)?.default
        val flex = flexChild?.getOrNull(index)?.default
        val background = backgrounds?.getOrNull(index)?.default

        // defaultDimension overrides only the first breakpoint's dimension.
        val dim = if (index == 0 && defaultDimension != null)
            defaultDimension
        else
            dimension

        // Unlike the stateful builder, justifyContent and alignItems are not replaced with
        // FlexStart here. A missing value stays null going into the conversion.
        containerProperties += StatelessStylingBlock(default = container?.justifyContent)
        containerItemTypes += StatelessStylingBlock(default = container?.alignItems)
        cornerProperties += StatelessStylingBlock(default = border)
        overflowProperties += StatelessStylingBlock(default = container?.overflow)
        shadowProperties += StatelessStylingBlock(default = container?.shadow)
        gapProperties += StatelessStylingBlock(default = container?.gap)
        blurProperties += StatelessStylingBlock(default = container?.blur)
        // The ElementStyle is always non-null, even when all its parts are null.
        elementProperties += StatelessStylingBlock(
            default = ElementStyle(
                dimension = dim,
                spacing = spacing,
                flexChild = flex,
                background = background
            )
        )
    }

    val itemStyles = containerProperties.toStatelessItemStyles()
    val itemKinds = containerItemTypes.toStatelessItemKinds()
    val cornerStyles = cornerProperties.toStatelessCornerStyles(useTopCornerRadius)
    val shadows = shadowProperties.toStatelessShadows()
    val overflows = overflowProperties.toStatelessOverflows()

    // Gap and blur carry the last non-null value forward and stay null until the first one
    // appears.
    val gaps = resolveNullableFloats(gapProperties)
    val blurs = resolveNullableFloats(blurProperties)

    return StatelessContainerModel(
        properties = elementProperties.toStatelessItems(),
        breakpoints = toBreakpointMap(breakpoints),
        containerProperties = buildList {
            // Entries are joined by index in the same way as the stateful builder, with getOrNull
            // tolerating shorter converted lists.
            elementProperties.indices.forEach { index ->
                add(
                    ContainerPropertiesStateless(
                        alignments = itemKinds[index],
                        arrangements = itemStyles[index],
                        borderPropertiesModels = cornerStyles.getOrNull(index),
                        shadows = shadows.getOrNull(index),
                        overflow = overflows.getOrNull(index),
                        gaps = gaps.getOrNull(index),
                        blurs = blurs.getOrNull(index)
                    )
                )
            }
        },
        children = children.sortedBy { it.order }
    )
}

/**
 * Builds the style for a single node with no breakpoints or states.
 */
internal fun createNodeSpec(
    container: ContainerStylingProperties? = null,
    background: BackgroundStylingProperties?,
    border: BorderStylingProperties? = null,
    dimension: DimensionStylingProperties?,
    flexChild: FlexChildStylingProperties?,
    spacing: SpacingStylingProperties?,
    text: TextStylingProperties? = null
): StyleBundle {
    // The general properties are null only when all four of dimension, spacing, flexChild and
    // background are null. Container, border and text have no effect on this choice.
    val general = if (dimension != null || spacing != null || flexChild != null|| background != null) {
        toGeneralProperties(
            dimension = dimension,
            spacing = spacing,
            flexChild = flexChild,
            background = background
        )
    } else {
        null
    }

    // This model is always built, even when container and border are both null, in which case
    // every field is null. Gap and blur pass through unconverted.
    val containerDetails = ContainerPropertiesModel(
        alignment = container?.alignItems?.toItemKind(),
        arrangement = container?.justifyContent?.toItemStyle(),
        borderPropertiesModel = border?.toCornerStyle(defaultRadius = true),
        shadow = container?.shadow?.toShadow(),
        overflow = container?.overflow?.toOverflowType(),
        gap = container?.gap,
        blur = container?.blur
    )

    // This is called even when text is null, so the extension takes a nullable receiver and
    // decides what a null input produces.
    val textProperties = text.toTextProperties()

    return StyleBundle(
        property = general,
        containerProperty = containerDetails,
        textProperty = textProperties
    )
}
