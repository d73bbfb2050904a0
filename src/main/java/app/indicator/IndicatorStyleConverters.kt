/*
 * Converts network styling and layout predicates into the layout-model types the UI reads.
 * Per-breakpoint lists are converted one entry at a time, so each output list keeps the input's
 * length and breakpoint order. Each entry is either a state block (default, pressed, hovered,
 * focussed, disabled) or a stateless block with only a default. Stateful list converters all go
 * through toBlockModel, which turns a block with no converted states into null. Some callers then
 * put in a fallback block, and others leave the null in place so indices still match breakpoints.
 * Padding, offset and border-width shorthands are parsed by splitting on whitespace, and no
 * function keeps state between calls.
 */
package app.indicator

import layout.model.AlignmentPosition
import layout.model.BackgroundImageModel
import layout.model.BackgroundPropertiesModel
import layout.model.BasicStateBlockModel
import layout.model.BorderPropertiesModel
import layout.model.Condition
import layout.model.ConditionOperator
import layout.model.ContainerChildPropertiesModel
import layout.model.ContainerShadowModel
import layout.model.ContentMarker
import layout.model.DimensionPropertiesModel
import layout.model.Direction
import layout.model.Existence
import layout.model.Flag
import layout.model.GeneralPropertiesModel
import layout.model.Gravity
import layout.model.ItemAlignment
import layout.model.ItemAnimation
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.ItemVariant
import layout.model.MatchMode
import layout.model.Offset
import layout.model.Orientation
import layout.model.OverflowType
import layout.model.Padding
import layout.model.SizeMode
import layout.model.SpacingPropertiesModel
import layout.model.StatelessStylingBlock as StatelessBlockModel
import layout.model.Style
import layout.model.TextStylingPropertiesModel
import layout.model.ThemeColorModel
import layout.model.ThemeUrlModel
import layout.model.Variant
import network.model.BackgroundImagePosition
import network.model.BackgroundImageScale
import network.model.BackgroundStylingProperties
import network.model.BasicStateStylingBlock
import network.model.BooleanWhenCondition
import network.model.BorderColor
import network.model.BorderStyle
import network.model.BorderStylingProperties
import network.model.DimensionHeight
import network.model.DimensionHeightFitValue
import network.model.DimensionStylingProperties
import network.model.DimensionWidthValue
import network.model.DomainStateKey
import network.model.ElementStyle
import network.model.EqualityWhenCondition
import network.model.ExistenceWhenCondition
import network.model.FlexAlignment
import network.model.FlexChildStylingProperties
import network.model.FlexJustification
import network.model.FontBaselineAlignment
import network.model.FontJustification
import network.model.FontStyle
import network.model.FontWeight
import network.model.OrderableWhenCondition
import network.model.Overflow
import network.model.Shadow
import network.model.SpacingStylingProperties
import network.model.StatelessStylingBlock
import network.model.TextDecoration
import network.model.TextStylingProperties
import network.model.TextTransform
import network.model.WhenPredicate
import network.model.WidthFitValue

/** The kind of layout an element is mapped in. */
enum class LayoutType { Outer, OneByOne, Carousel, Grouped }

/** A layout predicate as the condition the UI evaluates (see app.ui.model.evaluatePredicates). */
internal fun toComponentModel(predicate: WhenPredicate, layoutType: LayoutType): Condition = when (predicate) {
    is WhenPredicate.Breakpoint -> Condition.Equals(predicate.predicate.condition.toOperator(), predicate.predicate.value)
    is WhenPredicate.Position -> Condition.Contains(predicate.predicate.condition.toOperator(), predicate.predicate.value)
    is WhenPredicate.Progression -> Condition.Matches(predicate.predicate.condition.toOperator(), predicate.predicate.value)
    is WhenPredicate.StaticString -> Condition.Range(
        predicate.predicate.condition.toMatchMode(), predicate.predicate.input, predicate.predicate.value
    )
    is WhenPredicate.StaticBoolean -> Condition.EnumCheck(
        if (predicate.predicate.condition == BooleanWhenCondition.IsTrue) Flag.IsTrue else Flag.IsFalse,
        predicate.predicate.value
    )
    is WhenPredicate.DarkMode -> Condition.BooleanCheck(predicate.predicate.condition.toMatchMode(), predicate.predicate.value)
    is WhenPredicate.CustomState -> Condition.IndexEquals(
        predicate.predicate.condition.toOperator(), predicate.predicate.key, predicate.predicate.value
    )
    is WhenPredicate.DomainState -> Condition.IndexEquals(
        predicate.predicate.condition.toOperator(),
        when (predicate.predicate.key) { DomainStateKey.OfferComplete -> "offerComplete" },
        predicate.predicate.value
    )
    is WhenPredicate.CreativeCopy -> Condition.NotEquals(
        if (predicate.predicate.condition == ExistenceWhenCondition.Exists) Existence.Exists else Existence.NotExists,
        predicate.predicate.value
    )
}

/**
 * The when has no else branch, so it must name every OrderableWhenCondition constant; each maps to
 * the operator of the same name.
 */
private fun OrderableWhenCondition.toOperator(): ConditionOperator = when (this) {
    OrderableWhenCondition.Is -> ConditionOperator.Is
    OrderableWhenCondition.IsNot -> ConditionOperator.IsNot
    OrderableWhenCondition.IsBelow -> ConditionOperator.IsBelow
    OrderableWhenCondition.IsAbove -> ConditionOperator.IsAbove
}

/**
 * Only Is becomes MatchMode.Is. Every other EqualityWhenCondition value becomes IsNot, because
 * this is an if rather than an exhaustive when.
 */
private fun EqualityWhenCondition.toMatchMode(): MatchMode =
    if (this == EqualityWhenCondition.Is) MatchMode.Is else MatchMode.IsNot

/** Each breakpoint's text styles, state by state. */
internal fun toTextStyles(
    styles: List<BasicStateStylingBlock<TextStylingProperties?>>
): List<BasicStateBlockModel<TextStylingPropertiesModel>> = styles.map { block ->
    BasicStateBlockModel(
        default = block.defaultState.toTextProperties(),
        pressed = block.pressed.toTextProperties(),
        hovered = block.hovered.toTextProperties(),
        focussed = block.focussed.toTextProperties(),
        disabled = block.disabled.toTextProperties()
    )
}

/** Maps each state; a block whose states all map to null gives null. */
private fun <T, R> BasicStateStylingBlock<T?>.toBlockModel(transform: (T) -> R?): BasicStateBlockModel<R>? {
    // Each state is converted on its own. A null state stays null without calling transform, and
    // transform may itself return null for a non-null state, as toGeneralPropertiesOrNull does.
    val model = BasicStateBlockModel(
        default = defaultState?.let(transform),
        pressed = pressed?.let(transform),
        hovered = hovered?.let(transform),
        focussed = focussed?.let(transform),
        disabled = disabled?.let(transform)
    )
    // The model is compared with a BasicStateBlockModel built from a single null. On a match the
    // function returns null, so callers can tell an empty breakpoint from one with values.
    return if (model == BasicStateBlockModel<R>(null)) null else model
}

/**
 * An empty block does not become null here. It becomes a block whose default is ItemStyleC, the
 * same value FlexStart converts to, so the list has one non-null entry per breakpoint.
 */
internal fun List<BasicStateStylingBlock<FlexJustification?>>.toItemStyles(): List<BasicStateBlockModel<ItemStyle>> =
    map { it.toBlockModel { justification -> justification.toItemStyle() } ?: BasicStateBlockModel(ItemStyle.ItemStyleC) }

/**
 * An empty block falls back to a block defaulting to ItemKindC, the value FlexStart converts to,
 * so this list also never holds null.
 */
internal fun List<BasicStateStylingBlock<FlexAlignment?>>.toItemKinds(): List<BasicStateBlockModel<ItemKind>> =
    map { it.toBlockModel { alignment -> alignment.toItemKind() } ?: BasicStateBlockModel(ItemKind.ItemKindC) }

/**
 * useTopCornerRadius is negated into defaultRadius, and toCornerStyle negates it back. The model's
 * useTopCornerRadius therefore equals this argument, and blocks with no border stay null in the
 * list.
 */
internal fun List<BasicStateStylingBlock<BorderStylingProperties?>>.toCornerStyles(
    useTopCornerRadius: Boolean
): List<BasicStateBlockModel<BorderPropertiesModel>?> =
    map { it.toBlockModel { border -> border.toCornerStyle(defaultRadius = !useTopCornerRadius) } }

/**
 * Breakpoints with no shadow in any state stay as null entries rather than being removed, so
 * positions still match breakpoints.
 */
internal fun List<BasicStateStylingBlock<Shadow?>>.toShadows(): List<BasicStateBlockModel<ContainerShadowModel>?> =
    map { it.toBlockModel { shadow -> shadow.toShadow() } }

/**
 * Overflow keeps the same null-per-empty-breakpoint rule as shadows.
 */
internal fun List<BasicStateStylingBlock<Overflow?>>.toOverflows(): List<BasicStateBlockModel<OverflowType>?> =
    map { it.toBlockModel { overflow -> overflow.toOverflowType() } }

/**
 * States whose ElementStyle has all four groups null convert to null. A breakpoint where every
 * state does so becomes BasicStateBlockModel(null) instead of a null entry.
 */
internal fun List<BasicStateStylingBlock<ElementStyle?>>.toItems(): List<BasicStateBlockModel<GeneralPropertiesModel>> =
    map { it.toBlockModel { style -> style.toGeneralPropertiesOrNull() } ?: BasicStateBlockModel(null) }

/**
 * Stateless variant: only default is read, and a missing justification falls back to ItemStyleC as
 * in the stateful converter.
 */
internal fun List<StatelessStylingBlock<FlexJustification?>>.toStatelessItemStyles(): List<StatelessBlockModel<ItemStyle>> =
    map { StatelessBlockModel(it.default?.toItemStyle() ?: ItemStyle.ItemStyleC) }

/**
 * A missing alignment falls back to ItemKindC, so every stateless breakpoint gets an alignment.
 */
internal fun List<StatelessStylingBlock<FlexAlignment?>>.toStatelessItemKinds(): List<StatelessBlockModel<ItemKind>> =
    map { StatelessBlockModel(it.default?.toItemKind() ?: ItemKind.ItemKindC) }

/**
 * The same double negation as toCornerStyles applies, and a breakpoint without a border stays
 * null.
 */
internal fun List<StatelessStylingBlock<BorderStylingProperties?>>.toStatelessCornerStyles(
    useTopCornerRadius: Boolean
): List<StatelessBlockModel<BorderPropertiesModel>?> =
    map { block -> block.default?.let { StatelessBlockModel(it.toCornerStyle(defaultRadius = !useTopCornerRadius)) } }

/**
 * A null default gives a null entry in place of a block.
 */
internal fun List<StatelessStylingBlock<Shadow?>>.toStatelessShadows(): List<StatelessBlockModel<ContainerShadowModel>?> =
    map { block -> block.default?.let { StatelessBlockModel(it.toShadow()) } }

/**
 * A null default gives a null entry, keeping the list aligned with breakpoints.
 */
internal fun List<StatelessStylingBlock<Overflow?>>.toStatelessOverflows(): List<StatelessBlockModel<OverflowType>?> =
    map { block -> block.default?.let { StatelessBlockModel(it.toOverflowType()) } }

/**
 * Unlike toItems, an empty breakpoint gets a GeneralPropertiesModel built from its constructor
 * defaults, not a null property.
 */
internal fun List<StatelessStylingBlock<ElementStyle?>>.toStatelessItems(): List<StatelessBlockModel<GeneralPropertiesModel>> =
    map { StatelessBlockModel(it.default?.toGeneralPropertiesOrNull() ?: GeneralPropertiesModel()) }

/**
 * Returns null only when dimension, spacing, flexChild and background are all null. If any one is
 * set, the whole model is built with the others left null.
 */
private fun ElementStyle.toGeneralPropertiesOrNull(): GeneralPropertiesModel? =
    if (dimension == null && spacing == null && flexChild == null && background == null) null
    else toGeneralProperties(dimension, spacing, flexChild, background)

/**
 * Each of the four groups is converted only when its input is non-null; otherwise that field of
 * the result is null. No group depends on another.
 */
internal fun toGeneralProperties(
    dimension: DimensionStylingProperties?,
    spacing: SpacingStylingProperties?,
    flexChild: FlexChildStylingProperties?,
    background: BackgroundStylingProperties?
): GeneralPropertiesModel = GeneralPropertiesModel(
    dimension = dimension?.let {
        // Width is one of three variants read through safe casts: Fit fills width, Fixed fills
        // fixWidth and Percentage fills percentageWidth, leaving the other two null. Height works
        // the same way. Fixed, min and max values pass through toInt, which truncates toward zero,
        // so 12.9 becomes 12. A WrapContent fit gives ItemVariantA for width and
        // Orientation.Horizontal for height, and any other fit value gives the other constant.
        DimensionPropertiesModel(
            width = ((it.width as? DimensionWidthValue.Fit)?.value)?.let { fit ->
                if (fit == WidthFitValue.WrapContent) ItemVariant.ItemVariantA else ItemVariant.ItemVariantB
            },
            fixWidth = (it.width as? DimensionWidthValue.Fixed)?.value?.toInt(),
            percentageWidth = (it.width as? DimensionWidthValue.Percentage)?.value,
            minWidth = it.minWidth?.toInt(),
            maxWidth = it.maxWidth?.toInt(),
            height = ((it.height as? DimensionHeight.Fit)?.value)?.let { fit ->
                if (fit == DimensionHeightFitValue.WrapContent) Orientation.Horizontal else Orientation.Vertical
            },
            fixHeight = (it.height as? DimensionHeight.Fixed)?.value?.toInt(),
            percentageHeight = (it.height as? DimensionHeight.Percentage)?.value,
            minHeight = it.minHeight?.toInt(),
            maxHeight = it.maxHeight?.toInt(),
            rotateZ = it.rotateZ
        )
    },
    spacing = spacing?.let {
        // Padding and margin share one parser. A string it cannot read makes only that field null
        // and does not affect the other spacing fields.
        SpacingPropertiesModel(
            padding = it.padding?.toPadding(),
            margin = it.margin?.toPadding(),
            offset = it.offset?.toOffset()
        )
    },
    childPropertiesModel = flexChild?.let {
        // Weight and order are copied unchanged, and a missing alignSelf leaves
        // horizontalAlignSelf null.
        ContainerChildPropertiesModel(
            weight = it.weight,
            order = it.order,
            horizontalAlignSelf = when (it.alignSelf) {
                FlexAlignment.Center -> Gravity.Top
                FlexAlignment.FlexEnd -> Gravity.Bottom
                FlexAlignment.FlexStart -> Gravity.Left
                FlexAlignment.Stretch -> Gravity.Right
                null -> null
            }
        )
    },
    background = background?.let {
        // The image URL is copied for both light and dark themes. Position and scale are each
        // optional and become null when absent.
        BackgroundPropertiesModel(
            backgroundColor = it.backgroundColor?.toThemeColor(),
            backgroundImage = it.backgroundImage?.let { image ->
                BackgroundImageModel(
                    url = ThemeUrlModel(light = image.url.light, dark = image.url.dark),
                    position = image.position?.toAlignmentPosition(),
                    scaleType = when (image.scale) {
                        // Crop and Fill both map to Variant.Filled, so the model cannot tell them
                        // apart.
                        BackgroundImageScale.Crop, BackgroundImageScale.Fill -> Variant.Filled
                        BackgroundImageScale.Fit -> Variant.Text
                        null -> null
                    }
                )
            }
        )
    }
)

/** CSS-style shorthand: "all", "vertical horizontal", "top horizontal bottom" or "top end bottom start". */
private fun String.toPadding(): Padding? {
    // Tokens that are not numbers are dropped rather than rejected, so "8 px 4" is read as [8, 4].
    // Each value is truncated, so "8.7" gives 8. An empty or blank string leaves no values and
    // returns null.
    val values = trim().split(Regex("\\s+")).mapNotNull { it.toFloatOrNull()?.toInt() }
    return when (values.size) {
        // A single value applies to all four sides: "6" gives Padding(6, 6, 6, 6).
        1 -> Padding(values[0], values[0], values[0], values[0])
        // Two values alternate: "8 4" gives Padding(8, 4, 8, 4).
        2 -> Padding(values[0], values[1], values[0], values[1])
        // With three values the middle one fills both the second and fourth positions: "1 2 3"
        // gives Padding(1, 2, 3, 2).
        3 -> Padding(values[0], values[1], values[2], values[1])
        // Five or more values fall to the else branch and give null, not a truncated padding.
        4 -> Padding(values[0], values[1], values[2], values[3])
        else -> null
    }
}

/** "x y", or one value for both. */
private fun String.toOffset(): Offset? {
    // Offsets keep their fractional part, unlike padding, and non-numeric tokens are dropped.
    val values = trim().split(Regex("\\s+")).mapNotNull { it.toFloatOrNull() }
    return when (values.size) {
        0 -> null
        // One value is used for both x and y. With three or more values only the first two are
        // used, so "1 2 3" gives Offset(1, 2).
        1 -> Offset(values[0], values[0])
        else -> Offset(values[0], values[1])
    }
}

/**
 * Used for background colours and shadow colours as well as borders; only light and dark are
 * copied.
 */
private fun BorderColor.toThemeColor() = ThemeColorModel(light = light, dark = dark)

/**
 * The when has no else branch, so it must cover every position. Left and Right become Start and
 * End, and the diagonal positions follow the same rule.
 */
private fun BackgroundImagePosition.toAlignmentPosition(): AlignmentPosition = when (this) {
    BackgroundImagePosition.Top -> AlignmentPosition.Top
    BackgroundImagePosition.Right -> AlignmentPosition.End
    BackgroundImagePosition.Bottom -> AlignmentPosition.Bottom
    BackgroundImagePosition.Left -> AlignmentPosition.Start
    BackgroundImagePosition.Center -> AlignmentPosition.Center
    BackgroundImagePosition.TopRight -> AlignmentPosition.TopEnd
    BackgroundImagePosition.TopLeft -> AlignmentPosition.TopStart
    BackgroundImagePosition.BottomLeft -> AlignmentPosition.BottomStart
    BackgroundImagePosition.BottomRight -> AlignmentPosition.BottomEnd
}

internal fun FlexAlignment.toItemKind(): ItemKind = when (this) {
    FlexAlignment.Center -> ItemKind.ItemKindA
    FlexAlignment.FlexEnd -> ItemKind.ItemKindB
    // FlexStart gives ItemKindC, the value the list converters use as their fallback, so a missing
    // alignment and an explicit FlexStart look the same.
    FlexAlignment.FlexStart -> ItemKind.ItemKindC
    FlexAlignment.Stretch -> ItemKind.ItemKindD
}

internal fun FlexJustification.toItemStyle(): ItemStyle = when (this) {
    FlexJustification.Center -> ItemStyle.ItemStyleA
    FlexJustification.FlexEnd -> ItemStyle.ItemStyleB
    // FlexStart gives ItemStyleC, the same value toItemStyles and toStatelessItemStyles use for a
    // missing justification.
    FlexJustification.FlexStart -> ItemStyle.ItemStyleC
}

/** With [defaultRadius] the radius rounds every corner; without it only the top corners. */
internal fun BorderStylingProperties.toCornerStyle(defaultRadius: Boolean): BorderPropertiesModel = BorderPropertiesModel(
    borderRadius = borderRadius ?: 0f,
    borderColor = borderColor?.toThemeColor() ?: ThemeColorModel(),
    borderWidth = borderWidth?.trim()?.split(Regex("\\s+"))?.mapNotNull { it.toFloatOrNull() }.orEmpty(),
    borderStyle = if (borderStyle == BorderStyle.Dashed) Style.Dashed else Style.Solid,
    useTopCornerRadius = !defaultRadius
)

/**
 * A missing x or y offset becomes 0, while blurRadius and spreadRadius are passed through
 * unchanged, null included.
 */
internal fun Shadow.toShadow(): ContainerShadowModel = ContainerShadowModel(
    offset = Offset(offsetX ?: 0f, offsetY ?: 0f),
    color = color.toThemeColor(),
    blurRadius = blurRadius,
    spreadRadius = spreadRadius
)

internal fun Overflow.toOverflowType(): OverflowType = when (this) {
    Overflow.Hidden -> OverflowType.Hidden
    Overflow.Visible -> OverflowType.Visible
}

/**
 * A null receiver returns null, so each state of a block can be passed in directly, as
 * toTextStyles does. Font size, family, line height, letter spacing and line limit are copied
 * unchanged, and each enum field is mapped constant by constant.
 */
internal fun TextStylingProperties?.toTextProperties(): TextStylingPropertiesModel? = this?.let {
    TextStylingPropertiesModel(
        textColor = textColor?.toThemeColor(),
        fontSize = fontSize,
        fontFamily = fontFamily,
        fontWeight = when (fontWeight) {
            FontWeight.W100 -> ItemAnimation.ItemAnimationA
            FontWeight.W200 -> ItemAnimation.ItemAnimationB
            FontWeight.W300 -> ItemAnimation.ItemAnimationC
            FontWeight.W400 -> ItemAnimation.ItemAnimationD
            FontWeight.W500 -> ItemAnimation.ItemAnimationE
            FontWeight.W600 -> ItemAnimation.ItemAnimationF
            FontWeight.W700 -> ItemAnimation.ItemAnimationG
            FontWeight.W800 -> ItemAnimation.ItemAnimationH
            FontWeight.W900 -> ItemAnimation.ItemAnimationI
            null -> null
        },
        lineHeight = lineHeight,
        horizontalTextAlign = when (horizontalTextAlign) {
            FontJustification.Center -> SizeMode.Wrap
            FontJustification.End -> SizeMode.Fill
            FontJustification.Justify -> SizeMode.Fixed
            FontJustification.Left -> SizeMode.Weight
            FontJustification.Right -> SizeMode.Percent
            // Start and a missing alignment both give SizeMode.Auto, so horizontalTextAlign is
            // never null, unlike the other mapped text fields.
            FontJustification.Start, null -> SizeMode.Auto
        },
        baselineTextAlign = when (baselineTextAlign) {
            FontBaselineAlignment.Baseline -> Direction.Start
            FontBaselineAlignment.Sub -> Direction.Center
            FontBaselineAlignment.Super -> Direction.End
            null -> null
        },
        fontStyle = when (fontStyle) {
            FontStyle.Italic -> ItemAlignment.ItemAlignmentA
            FontStyle.Normal -> ItemAlignment.ItemAlignmentB
            null -> null
        },
        textTransform = when (textTransform) {
            // The layout TextTransform is written out in full because TextTransform on its own
            // names the imported network type.
            TextTransform.Capitalize -> layout.model.TextTransform.TextTransformOne
            TextTransform.Uppercase -> layout.model.TextTransform.TextTransformTwo
            TextTransform.Lowercase -> layout.model.TextTransform.TextTransformThree
            TextTransform.None -> layout.model.TextTransform.TextTransformFour
            null -> null
        },
        letterSpacing = letterSpacing,
        textDecoration = when (textDecoration) {
            TextDecoration.None -> ContentMarker.FirstContent
            TextDecoration.StrikeThrough -> ContentMarker.SecondContent
            TextDecoration.Underline -> ContentMarker.ThirdContent
            null -> null
        },
        lineLimit = lineLimit
    )
}
