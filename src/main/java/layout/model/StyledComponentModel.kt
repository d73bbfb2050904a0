/*
 * Defines a styled component in two variants, Default and Compact, which take the same parameters
 * and pass them unchanged to a shared sealed base. The base holds state-keyed general, text-style
 * and border blocks, along with breakpoints, order, an accessibility-hidden flag and a name.
 * Neither variant adds fields or behavior, so code can tell them apart only by their type.
 */
package layout.model

import content.TextContent

/**
 * The base constructor stores every field. Style is required and non-null, while general
 * properties, transition properties and borders may be null.
 */
sealed class StyledComponentModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    val transitionProperties: TransitionProperties?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val style: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
    val borderPropertiesModels: List<BasicStateBlockModel<BorderPropertiesModel>>?,
    val accessibilityHidden: Boolean,
    val name: TextContent.Name,
) : ComponentModel() {
    /**
     * Adds nothing beyond its type; every argument goes straight to the base constructor in the
     * same order.
     */
    class Default(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        transitionProperties: TransitionProperties?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        style: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        borderPropertiesModels: List<BasicStateBlockModel<BorderPropertiesModel>>?,
        accessibilityHidden: Boolean,
        name: TextContent.Name,
    ) : StyledComponentModel(
        properties,
        transitionProperties,
        breakpoints,
        order,
        style,
        borderPropertiesModels,
        accessibilityHidden,
        name,
    )

    /**
     * Same parameters and forwarding as Default, so a when over StyledComponentModel must handle
     * both types.
     */
    class Compact(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        transitionProperties: TransitionProperties?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        style: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        borderPropertiesModels: List<BasicStateBlockModel<BorderPropertiesModel>>?,
        accessibilityHidden: Boolean,
        name: TextContent.Name,
    ) : StyledComponentModel(
        properties,
        transitionProperties,
        breakpoints,
        order,
        style,
        borderPropertiesModels,
        accessibilityHidden,
        name,
    )
}
