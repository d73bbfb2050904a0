/*
 * Image component with a themed URL, optional alt text, a scale type, and optional state-keyed
 * general and border styling. The border styling defaults to null when it is left out.
 */
package layout.model

data class ImageModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    val transitionProperties: TransitionProperties?,
    override val breakpoints: Map<ScreenType, Int>?,
    override val order: Int,
    val scaleType: ScaleType,
    val borderPropertiesModels: List<BasicStateBlockModel<BorderPropertiesModel>>? = null,
    val url: ThemeUrlModel,
    val alt: String?,
) : ComponentModel()
