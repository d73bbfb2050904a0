/*
 * Optional stateless background and container styles for an overlay, with no defaults.
 */
package layout.model

data class OverlayWrapper(val background: List<StatelessStylingBlock<BackgroundPropertiesModel>>?, val containerProperties:List<ContainerPropertiesStateless>?) {

}
