/*
 * Combines two optional style groups of one kind into a new group, one function per kind. Every
 * function takes the same two steps: it returns the present side when either side is absent, and
 * otherwise coalesces field by field into a fresh instance. The merge is shallow, so a nested
 * value set in active replaces the base's value whole. A property added to one of these classes is
 * not carried through a merge until a line for it is added here.
 */
package network.model

/**
 * Property-by-property merges of two style groups: each property of [active] wins where it is set,
 * the rest comes from [base]. Either side may be missing; both missing gives null.
 */
fun mergeContainer(active: ContainerStylingProperties?, base: ContainerStylingProperties?): ContainerStylingProperties? {
    // With one side absent, the other comes back as the same instance, not a copy, so
    // mergeContainer(a, null) is a itself.
    if (active == null || base == null) return active ?: base
    // Worked case: an active with gap set and shadow unset, over a base with both set, gives
    // active's gap and base's shadow; a null in active always means inherit, so active cannot
    // clear a base value.
    return ContainerStylingProperties(
        justifyContent = active.justifyContent ?: base.justifyContent,
        alignItems = active.alignItems ?: base.alignItems,
        shadow = active.shadow ?: base.shadow,
        overflow = active.overflow ?: base.overflow,
        gap = active.gap ?: base.gap,
        blur = active.blur ?: base.blur
    )
}

fun mergeDimension(active: DimensionStylingProperties?, base: DimensionStylingProperties?): DimensionStylingProperties? {
    if (active == null || base == null) return active ?: base
    return DimensionStylingProperties(
        minWidth = active.minWidth ?: base.minWidth,
        maxWidth = active.maxWidth ?: base.maxWidth,
        width = active.width ?: base.width,
        minHeight = active.minHeight ?: base.minHeight,
        maxHeight = active.maxHeight ?: base.maxHeight,
        height = active.height ?: base.height,
        rotateZ = active.rotateZ ?: base.rotateZ
    )
}

fun mergeSpacing(active: SpacingStylingProperties?, base: SpacingStylingProperties?): SpacingStylingProperties? {
    if (active == null || base == null) return active ?: base
    return SpacingStylingProperties(
        padding = active.padding ?: base.padding,
        margin = active.margin ?: base.margin,
        offset = active.offset ?: base.offset
    )
}

fun mergeBackground(active: BackgroundStylingProperties?, base: BackgroundStylingProperties?): BackgroundStylingProperties? {
    if (active == null || base == null) return active ?: base
    return BackgroundStylingProperties(
        backgroundColor = active.backgroundColor ?: base.backgroundColor,
        backgroundImage = active.backgroundImage ?: base.backgroundImage
    )
}

fun mergeBorders(active: BorderStylingProperties?, base: BorderStylingProperties?): BorderStylingProperties? {
    if (active == null || base == null) return active ?: base
    return BorderStylingProperties(
        borderRadius = active.borderRadius ?: base.borderRadius,
        borderColor = active.borderColor ?: base.borderColor,
        borderWidth = active.borderWidth ?: base.borderWidth,
        borderStyle = active.borderStyle ?: base.borderStyle
    )
}

fun mergeFlexChild(active: FlexChildStylingProperties?, base: FlexChildStylingProperties?): FlexChildStylingProperties? {
    if (active == null || base == null) return active ?: base
    // Each property is chosen on its own, so a merged child can take its weight from active and
    // its alignSelf from base.
    return FlexChildStylingProperties(
        weight = active.weight ?: base.weight,
        order = active.order ?: base.order,
        alignSelf = active.alignSelf ?: base.alignSelf
    )
}

fun mergeText(active: TextStylingProperties?, base: TextStylingProperties?): TextStylingProperties? {
    if (active == null || base == null) return active ?: base
    // An active textColor replaces base's BorderColor whole, so an active colour that sets only
    // light drops base's dark value.
    return TextStylingProperties(
        textColor = active.textColor ?: base.textColor,
        fontSize = active.fontSize ?: base.fontSize,
        fontFamily = active.fontFamily ?: base.fontFamily,
        fontWeight = active.fontWeight ?: base.fontWeight,
        lineHeight = active.lineHeight ?: base.lineHeight,
        horizontalTextAlign = active.horizontalTextAlign ?: base.horizontalTextAlign,
        baselineTextAlign = active.baselineTextAlign ?: base.baselineTextAlign,
        fontStyle = active.fontStyle ?: base.fontStyle,
        textTransform = active.textTransform ?: base.textTransform,
        letterSpacing = active.letterSpacing ?: base.letterSpacing,
        textDecoration = active.textDecoration ?: base.textDecoration,
        lineLimit = active.lineLimit ?: base.lineLimit
    )
}
