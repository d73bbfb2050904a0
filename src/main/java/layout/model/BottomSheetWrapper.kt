/*
 * Background and container styling lists for a bottom sheet's wrapper; either list may be null.
 */
package layout.model

data class BottomSheetWrapper(
    val background: List<BasicStateBlockModel<BackgroundPropertiesModel>>?,
    val containerProperties: List<ContainerPropertiesModel>?,
)
