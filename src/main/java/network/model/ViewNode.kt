/*
 * Models a layout tree decoded with kotlinx.serialization: ViewNode is a sealed polymorphic base,
 * and each subclass wraps exactly one model object in a property named node. The serializer picks
 * the subclass whose @SerialName matches the discriminator value in the payload, then decodes the
 * wrapped model with the type arguments that subclass fixes.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ViewNode {

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<LayoutVariantWhenPredicate>) : ViewNode()

    /**
     * Takes LayoutVariantNonInteractableChildren as an extra first type argument, like CloseButton,
     * CreativeResponse and StaticLink.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>,
    ) : ViewNode()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        val node: CloseButtonModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>,
    ) : ViewNode()

    /**
     * ScrollableColumn and ScrollableRow fix their children type to
     * ScrollableLayoutVariantChildren, unlike the other container variants.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(val node: ScrollableColumnModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(val node: ScrollableRowModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        val node: CreativeNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>,
    ) : ViewNode()

    /**
     * ZStack, Row, Column and When all take UiNode as their children type argument.
     */
    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<UiNode, LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<UiNode, LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<UiNode, LayoutVariantWhenPredicate>) : ViewNode()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<UiNode, LayoutVariantWhenPredicate>) : ViewNode()

    /**
     * The only variant without a LayoutVariantWhenPredicate argument.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<GroupedLayoutChildren>,
    ) : ViewNode()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: LinkNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) :
        ViewNode()
}
