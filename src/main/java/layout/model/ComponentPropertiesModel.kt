/*
 * Models text components under one sealed base that holds the shared property and text-style
 * blocks, transition, breakpoints, order, optional navigation target and text content. A linked
 * variant also takes a separate link style, while a plain variant takes no navigation target.
 * Because the base is sealed, every subclass is declared here, so a when over it can be
 * exhaustive.
 */
package layout.model

import content.TextContent

sealed class ComponentPropertiesModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    val transitionProperties: TransitionProperties?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val style: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
    val linkBehavior: NavigationTarget?,
    val text: TextContent
) : ComponentModel() {

    // include link related info
    class LinkedTextComponentModel(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        transitionProperties: TransitionProperties?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        style: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        linkBehavior: NavigationTarget?,
        val linkStyle: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        text: TextContent
    ) : ComponentPropertiesModel(properties, transitionProperties, breakpoints, order, style, linkBehavior, text)

    /**
     * Passes null to the base for linkBehavior, so this variant's linkBehavior is always null.
     */
    class TextComponentModel(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        transitionProperties: TransitionProperties?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        style: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        text: TextContent
    ) : ComponentPropertiesModel(properties, transitionProperties, breakpoints, order, style, null, text)
}
