package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass is written and read under its SerialName as the polymorphic type tag. Renaming a
 * Kotlin class keeps old payloads readable, but changing a SerialName string does not. A payload
 * tagged with a name not listed here fails to decode.
 */
@Serializable
public sealed class ViewNode3 {
    /**
     * Column, Row, When and ZStack take ViewNode3 children, so these nodes can nest inside each
     * other to any depth the payload holds.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<ViewNode3, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowModel<ViewNode3, Content>,
    ) : ViewNode3()

    /**
     * Children here are typed ViewNode2, not ViewNode3, so nested content is decoded against
     * ViewNode2's set of type names. The same holds for ScrollableRow.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<ViewNode2, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ScrollableRow")
    public data class ScrollableRow(
        public val node: ScrollableRowModel<ViewNode2, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(
        public val node: StaticIconModel<Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("RichText")
    public data class RichText(
        public val node: RichTextModel<Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<Content>,
    ) : ViewNode3()

    /**
     * The child is typed OuterLayoutChildren rather than ViewNode3, so it follows that type's
     * decoding rules.
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<OuterLayoutChildren, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<Content>
    ) : ViewNode3()

    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        public val node: AccessibilityGroupedModel<GroupedLayoutChildren>
    ) : ViewNode3()

    @Serializable
    @SerialName("When")
    public data class When(
        public val node: WhenNode<ViewNode3, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<OuterLayoutChildren, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: LinkNode<OuterLayoutChildren, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        public val node: ProgressControlModel<OuterLayoutChildren, Content>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: StackNode<ViewNode3, Content>,
    ) : ViewNode3()
}
