package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the discriminator value that selects it when decoding. Renaming
 * one breaks payloads that use the old name, and a name not listed here cannot decode to a
 * ScrollableOuterLayoutChildren.
 */
@Serializable
sealed class ScrollableOuterLayoutChildren {

    /**
     * Containers take ScrollableOuterLayoutChildren as their child type, so node trees nest to any depth.
     */
    @Serializable
    @SerialName("Column")
    data class Column (private val node: ColumnModel<ScrollableOuterLayoutChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("Row")
    data class Row (private val node: RowNode<ScrollableOuterLayoutChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("ZStack")
    data class ZStack (private val node: StackNode<ScrollableOuterLayoutChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("BasicText")
    data class BasicText (private val node: BasicTextModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("RichText")
    data class RichText (private val node: RichTextModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon (private val node: StaticIconModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("StaticImage")
    data class StaticImage (private val node: StaticImageModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    /**
     * Its children are GroupedLayoutChildren rather than ScrollableOuterLayoutChildren, and it has no Content
     * parameter.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped (private val node: AccessibilityGroupedModel<GroupedLayoutChildren>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator (private val node: ProgressIndicatorModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution (private val node: CarouselDistributionModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution (private val node: GroupedDistributionModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution (private val node: OneByOneDistributionModel<WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("When")
    data class When (private val node: WhenNode<ScrollableOuterLayoutChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    /**
     * This and the three button nodes below take OuterLayoutNonInteractableChildren, not ScrollableOuterLayoutChildren, as their
     * child type.
     */
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink (private val node: LinkNode<OuterLayoutNonInteractableChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger (private val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton (private val node: CloseButtonModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl (private val node: ProgressControlModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : ScrollableOuterLayoutChildren()
}
