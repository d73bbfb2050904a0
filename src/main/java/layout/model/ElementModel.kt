/*
 * Models element components as a sealed hierarchy of five variants. The base class holds the
 * styling, breakpoint, order, container, transition and child fields shared by every variant, and
 * each subclass passes its copies of these to the base constructor unchanged before adding its own
 * fields. Because the class is sealed, a when over ElementModel can cover every variant without an
 * else branch. The subclasses are plain classes, not data classes, so two instances are equal only
 * if they are the same object.
 */
package layout.model

import com.raltetia.core.model.placement.ResponseOption

/**
 * Only breakpoints and order override ComponentModel members; the other fields are plain vals that
 * can be read from any variant.
 */
sealed class ElementModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesModel>?,
    val transitionProperties: TransitionProperties?,
    val children: List<ComponentModel>,
) : ComponentModel() {
    /**
     * Adds no fields beyond the shared ones.
     */
    class BasicElement(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        containerProperties: List<ContainerPropertiesModel>?,
        transitionProperties: TransitionProperties?,
        children: List<ComponentModel>,
    ) : ElementModel(properties, breakpoints, order, containerProperties, transitionProperties, children)

    /**
     * The direction field is required and cannot be null.
     */
    class DirectionalElement(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        containerProperties: List<ContainerPropertiesModel>?,
        transitionProperties: TransitionProperties?,
        children: List<ComponentModel>,
        val direction: Orientation,
    ) : ElementModel(properties, breakpoints, order, containerProperties, transitionProperties, children)

    /**
     * Both responseOption and openTarget may be null here, whereas ImageElement requires an
     * openTarget and also a src.
     */
    class ResponseElement(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        containerProperties: List<ContainerPropertiesModel>?,
        transitionProperties: TransitionProperties?,
        children: List<ComponentModel>,
        val responseOption: ResponseOption?,
        val openTarget: NavigationTarget?,
    ) : ElementModel(properties, breakpoints, order, containerProperties, transitionProperties, children)

    class ImageElement(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        containerProperties: List<ContainerPropertiesModel>?,
        transitionProperties: TransitionProperties?,
        children: List<ComponentModel>,
        val src: String,
        val openTarget: NavigationTarget,
    ) : ElementModel(properties, breakpoints, order, containerProperties, transitionProperties, children)

    /**
     * The customStateKey field is required and cannot be null.
     */
    class CustomStateElement(
        properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        breakpoints: Map<ScreenType, Int>?,
        order: Int,
        containerProperties: List<ContainerPropertiesModel>?,
        transitionProperties: TransitionProperties?,
        children: List<ComponentModel>,
        val customStateKey: String,
    ) : ElementModel(properties, breakpoints, order, containerProperties, transitionProperties, children)
}
