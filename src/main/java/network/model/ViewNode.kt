package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewNode {

    /**
     * Every variant wraps its model in a single `node` property, so the serialized body sits under
     * `node`.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<LayoutVariantVisibility>) : ViewNode()

    /**
     * Takes LayoutVariantNonInteractable as an extra first type argument, like CloseButton,
     * CreativeResponse and StaticLink.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<LayoutVariantNonInteractable, LayoutVariantVisibility>,
    ) : ViewNode()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        val node: CloseButtonModel<LayoutVariantNonInteractable, LayoutVariantVisibility>,
    ) : ViewNode()

    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(val node: ScrollableColumnBox<LayoutVariantScrollable, LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(val node: ScrollableRowModel<LayoutVariantScrollable, LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        val node: CreativeNode<LayoutVariantNonInteractable, LayoutVariantVisibility>,
    ) : ViewNode()

    /**
     * ZStack, Row, Column and When take UiNode as their first type argument.
     */
    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<UiNode, LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<UiNode, LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<UiNode, LayoutVariantVisibility>) : ViewNode()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<UiNode, LayoutVariantVisibility>) : ViewNode()

    /**
     * The only variant without a LayoutVariantVisibility argument.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<GroupedLayoutChildren>,
    ) : ViewNode()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: LinkNode<LayoutVariantNonInteractable, LayoutVariantVisibility>) :
        ViewNode()
}
