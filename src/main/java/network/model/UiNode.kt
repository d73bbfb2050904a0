/*
 * Defines the closed set of UI tree node kinds that kotlinx.serialization decodes polymorphically
 * from a tagged payload. Each subclass wraps exactly one `node` model, and its @SerialName string
 * is the class discriminator value written and matched on the wire, so renaming one changes the
 * format. ZStack, Column, Row and When use UiNode as their child type, which lets the tree nest
 * recursively, while the other subclasses fix other child types or none.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, the generated serializer knows every subclass at compile time, and
 * a discriminator value matching none of them makes decoding throw.
 */
@Serializable
sealed class UiNode {
    
    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: StackNode<UiNode, LayoutVariantWhenPredicate>
    ) : UiNode()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<UiNode, LayoutVariantWhenPredicate>) : UiNode()

    /**
     * This and the StaticLink, ToggleButtonStateTrigger and CloseButton variants type their
     * children as LayoutVariantNonInteractableChildren rather than UiNode.
     */
    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        val node: CreativeNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : UiNode()

    /**
     * Both scrollable variants take ScrollableLayoutVariantChildren as their child type.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(
        val node: ScrollableColumnModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>
    ) : UiNode()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(
        val node: ScrollableRowModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>
    ) : UiNode()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        val node: LinkNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : UiNode()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : UiNode()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        val node: CloseButtonModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : UiNode()

    /**
     * Unlike the other variants, this model has no predicate type parameter, only
     * GroupedLayoutChildren.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<GroupedLayoutChildren>
    ) : UiNode()

    /**
     * This and the remaining image, icon and text variants take only the predicate type, with no
     * child type.
     */
    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<LayoutVariantWhenPredicate>) : UiNode()
    
    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<LayoutVariantWhenPredicate>) : UiNode()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<LayoutVariantWhenPredicate>) : UiNode()
}
