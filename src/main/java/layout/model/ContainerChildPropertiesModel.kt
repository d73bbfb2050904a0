/*
 * Optional per-child container settings; each defaults to null, so any subset may be omitted.
 */
package layout.model

data class ContainerChildPropertiesModel(
    val weight: Float? = null,
    val order: Int? = null,
    val horizontalAlignSelf: Gravity? = null,
    val verticalAlignSelf: SizeMode2? = null
)
