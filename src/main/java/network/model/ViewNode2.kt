package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the discriminator value that selects it when decoding. Renaming
 * one breaks payloads that use the old name, and a name not listed here cannot decode to a
 * ViewNode2.
 */
@Serializable
sealed class ViewNode2 {

    /**
     * Containers take ViewNode2 as their child type, so node trees nest to any depth.
     */
    @Serializable
    @SerialName("Column")
    data class Column (private val node: ColumnModel<ViewNode2, WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("Row")
    data class Row (private val node: RowNode<ViewNode2, WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("ZStack")
    data class ZStack (private val node: StackNode<ViewNode2, WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("BasicText")
    data class BasicText (private val node: BasicTextModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("RichText")
    data class RichText (private val node: RichTextModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon (private val node: StaticIconModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("StaticImage")
    data class StaticImage (private val node: StaticImageModel<WhenPredicate>) : ViewNode2()
    /**
     * Its children are GroupedLayoutChildren rather than ViewNode2, and it has no Content
     * parameter.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped (private val node: AccessibilityGroupedModel<GroupedLayoutChildren>) : ViewNode2()
    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator (private val node: ProgressIndicatorModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution (private val node: CarouselDistributionModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution (private val node: GroupedDistributionModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution (private val node: OneByOneDistributionModel<WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("When")
    data class When (private val node: WhenNode<ViewNode2, WhenPredicate>) : ViewNode2()
    /**
     * This and the three button nodes below take OuterLayoutChildren, not ViewNode2, as their
     * child type.
     */
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink (private val node: LinkNode<OuterLayoutChildren, WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger (private val node: ToggleButtonStateTriggerModel<OuterLayoutChildren, WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton (private val node: CloseButtonModel<OuterLayoutChildren, WhenPredicate>) : ViewNode2()
    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl (private val node: ProgressControlModel<OuterLayoutChildren, WhenPredicate>) : ViewNode2()
}
