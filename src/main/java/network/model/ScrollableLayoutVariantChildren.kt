/*
 * Defines the closed set of node kinds that a scrollable layout variant may hold as children, for
 * decoding and encoding with kotlinx.serialization. Each variant wraps one typed node model, and
 * its SerialName string is the type tag that selects that variant in serialized data. Leaf kinds
 * are typed only by LayoutVariantWhenPredicate. Interactive kinds restrict their contents to
 * LayoutVariantNonInteractableChildren. Column, Row, ZStack and When refer back to this class, so
 * trees can nest to any depth.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Node types that may appear as children of a scrollable layout variant.
 */
@Serializable
sealed class ScrollableLayoutVariantChildren {

    /**
     * Each SerialName must stay distinct and unchanged, because payloads select the variant by
     * that exact string and renaming one stops existing data from decoding.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        private val node: BasicTextModel<LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(
        private val node: DataIconModel<LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(
        private val node: DataImageModel<LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("RichText")
    data class RichText(
        private val node: RichTextModel<LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(
        private val node: StaticIconModel<LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        private val node: StaticImageModel<LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    /**
     * Content nested inside the button is typed as LayoutVariantNonInteractableChildren rather
     * than this class, so only kinds from that hierarchy can appear there.
     */
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        private val node: CloseButtonModel<
                LayoutVariantNonInteractableChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        private val node: LinkNode<
                LayoutVariantNonInteractableChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("ToggleButtonStateTrigger",)
    data class ToggleButtonStateTrigger(
        private val node: ToggleButtonStateTriggerModel<
                LayoutVariantNonInteractableChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    /**
     * Its children come from the separate GroupedLayoutChildren hierarchy, not from this class.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        private val node: AccessibilityGroupedModel<GroupedLayoutChildren>
    ) : ScrollableLayoutVariantChildren()

    /**
     * The child type is this sealed class itself, so decoding a column recurses through the same
     * polymorphic serializer for each child.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        private val node: ColumnModel<
                ScrollableLayoutVariantChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("Row")
    data class Row(
        private val node: RowNode<
                ScrollableLayoutVariantChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        private val node: StackNode<
                ScrollableLayoutVariantChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    /**
     * Its node pairs children of this class with LayoutVariantWhenPredicate conditions.
     */
    @Serializable
    @SerialName("When")
    data class When(
        private val node: WhenNode<
                ScrollableLayoutVariantChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

    /**
     * Like CloseButton, its contents are limited to LayoutVariantNonInteractableChildren.
     */
    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(
        private val node: CreativeNode<
                LayoutVariantNonInteractableChildren,
                LayoutVariantWhenPredicate>
    ) : ScrollableLayoutVariantChildren()

}
