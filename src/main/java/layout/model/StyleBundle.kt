/*
 * A plain class, not a data class, so equality is by reference; it groups three nullable property
 * models.
 */
package layout.model

class StyleBundle(
    val property: GeneralPropertiesModel?,
    val containerProperty: ContainerPropertiesModel?,
    val textProperty: TextStylingPropertiesModel?
)
