/*
 * Defines a closed, serializable set of component node kinds, each a data class that wraps one
 * typed model. The SerialName on each subtype is the label that picks which wrapper a serialized
 * node decodes into. Models that take ComponentNode as a type argument refer back to this sealed
 * type, so nodes can nest into trees. Models that take only WhenPredicate do not. WhenPredicate is
 * the predicate type argument of every model here.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed and Serializable lets kotlinx.serialization encode and decode the subclasses
 * polymorphically without manual registration. A new subtype needs both annotations. Without its
 * own SerialName, its fully qualified class name becomes its label.
 */
@Serializable
sealed class ComponentNode {
    /**
     * Grouping constructs
     **/
    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(val node: CreativeNode<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * Unlike the other wrappers, this model is parameterized by GroupedLayoutChildren rather than
     * by ComponentNode or WhenPredicate.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<GroupedLayoutChildren>) : ComponentNode()

    /**
     * The CarouselDistribution, GroupedDistribution and OneByOneDistribution models take only
     * WhenPredicate, with no ComponentNode type argument.
     */
    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel<WhenPredicate>) : ComponentNode()

    /**
     * Layout Constructs
     **/
    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * Renaming a Kotlin class is harmless to the wire format, but changing a SerialName value
     * stops previously serialized payloads from decoding into that subtype.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(val node: BottomSheetModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(val node: ScrollableRowModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(val node: ScrollableColumnModel<ComponentNode, WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(val node: OverlayModel<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * When wraps WhenNode, which takes both ComponentNode and WhenPredicate.
     */
    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * Display constructs
     **/
    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<WhenPredicate>) : ComponentNode()

    @Serializable
    @SerialName("SlideStateTrigger")
    data class SlideStateTrigger(val node: SlideStateTriggerModel<WhenPredicate>) : ComponentNode()

    /**
     * Among the display wrappers, only this one's model also takes ComponentNode as a type
     * argument.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<ComponentNode, WhenPredicate>,
    ) : ComponentNode()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel<WhenPredicate>) : ComponentNode()

    /**
     * Interaction constructs
     **/
    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * Every interaction wrapper takes ComponentNode as well as WhenPredicate.
     */
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<ComponentNode, WhenPredicate>) : ComponentNode()

    /**
     * StaticLink wraps LinkNode, whose name differs from the subtype's label; only the SerialName
     * value appears in serialized form.
     */
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: LinkNode<ComponentNode, WhenPredicate>) : ComponentNode()
}
