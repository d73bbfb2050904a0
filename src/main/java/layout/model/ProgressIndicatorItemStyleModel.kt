/*
 * Style for one indicator item: optional state styles and transitions, and required text
 * properties.
 */
package layout.model

data class ProgressIndicatorItemStyleModel(val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?, val containerProperties:List<ContainerPropertiesBlockState>?, val transitionProperties: TransitionProperties?, val text: ComponentPropertiesModel) {

}
