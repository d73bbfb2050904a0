package app.ui.model

import layout.model.CarouselModel
import layout.model.ColumnModel
import layout.model.ComponentModel
import layout.model.ComponentPropertiesModel
import layout.model.ElementModel
import layout.model.GroupedModel
import layout.model.ImageModel
import layout.model.OneByOneModel
import layout.model.OverlayModel
import layout.model.ProgressIndicatorModel
import layout.model.RowModel
import layout.model.ScreenType
import layout.model.StyledComponentModel
import layout.model.WhenModel
import layout.model.ZStackModel

/** Screen-type breakpoints keyed by the UI-side device type; a missing map gives no breakpoints. */
internal fun Map<ScreenType, Int>?.toDeviceBreakpoints(): Map<DeviceType, Int> =
    this?.entries?.mapNotNull { (type, width) -> DeviceType.fromValue(type.value)?.let { it to width } }?.toMap()
        ?: emptyMap()

/** Maps one layout node to its UI model; kinds whose mapper is not yet in the build are refused. */
internal fun ComponentModel.toChildModel(isDarkModeEnabled: Boolean): ToggleButtonChild = when (this) {
    is WhenModel -> toUiModel(isDarkModeEnabled)
    is ZStackModel -> toColumnLayout(isDarkModeEnabled)
    is ImageModel -> toImageUiModel(isDarkModeEnabled)
    is RowModel -> toLayoutComponent(isDarkModeEnabled)
    is ColumnModel -> toLayoutModel(isDarkModeEnabled)
    is ComponentPropertiesModel -> toUiModel(isDarkModeEnabled)
    is CarouselModel -> toUiModel(isDarkModeEnabled)
    is StyledComponentModel -> toIconUiModel(isDarkModeEnabled)
    is GroupedModel -> toGroupedUiModel(isDarkModeEnabled)
    is OneByOneModel -> toOverlayUiModel(isDarkModeEnabled)
    is OverlayModel -> toProgressControlUiModel(isDarkModeEnabled)
    is ElementModel.ResponseElement -> toResponseButtonUiModel(isDarkModeEnabled)
    is ProgressIndicatorModel -> toProgressIndicatorUiModel(isDarkModeEnabled)
    else -> throw IllegalArgumentException("no UI mapping for ${this::class.simpleName}")
}
