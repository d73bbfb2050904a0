/*
 * Holds no state: each method hands off to an existing mapper, so style conversion and the
 * per-kind child dispatch are defined only once.
 */
package app.ui.model

import layout.model.ComponentModel
import layout.model.ContainerPropertiesModel
import layout.model.ContainerPropertiesStateless
import layout.model.GeneralPropertiesModel
import layout.model.StatelessStylingBlock

/** Builds the style entries and children of a container's UI model from its layout model. */
internal object ItemFactory {

    fun createProperty(property: GeneralPropertiesModel?, containerProperty: ContainerPropertiesModel?): TransitionProperty =
        toTransitionProperty(property, containerProperty)

    /**
     * A null containerProperty is passed through to toChild unchanged.
     */
    fun createItem(
        item: StatelessStylingBlock<GeneralPropertiesModel>,
        containerProperty: ContainerPropertiesStateless?,
    ): StatelessStyleUiModel<TransitionProperty> = item.toChild(containerProperty)

    /**
     * Throws IllegalArgumentException for any layout kind that toChildModel has no branch for.
     */
    fun createComponent(component: ComponentModel, isDarkModeEnabled: Boolean): ToggleButtonChild =
        component.toChildModel(isDarkModeEnabled)
}
