package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass is written and read under its SerialName as the polymorphic type tag. Renaming a
 * Kotlin class keeps old payloads readable, but changing a SerialName string does not. A payload
 * tagged with a name not listed here fails to decode.
 */
@Serializable
public sealed class ViewNode3 {

    // Builds the polymorphic serializer that covers every OuterLayoutChildren subtype.
    internal class OuterLayoutChildrenSerializerProvider private constructor(): Function0<kotlinx.serialization.KSerializer<Any>> {
        companion object {
            /**
             * The constructor is private, so this is the only provider, but each invoke still
             * builds a new serializer.
             */
            val instance = OuterLayoutChildrenSerializerProvider()
        }
    
        /**
         * SealedClassSerializer is marked internal API in kotlinx.serialization, so calling it
         * directly needs this opt-in.
         */
        @OptIn(InternalSerializationApi::class)
        override fun invoke(): kotlinx.serialization.KSerializer<Any> {
            // Entries in subclasses and subclassSerializers are paired by index, so the two arrays
            // must stay the same length and a new node type goes in at the same position in both.
            val base = SealedClassSerializer<ViewNode3>(
              serialName = "com.raltetia.network.model.OuterLayoutChildren",
              baseClass = ViewNode3::class,
              subclasses = arrayOf(
                AccessibilityGroupedModel::class,
                BasicTextModel::class,
                CarouselDistributionModel::class,
                CloseButtonModel::class,
                ColumnModel::class,
                GroupedDistributionModel::class,
                OneByOneDistributionModel::class,
                ProgressControlModel::class,
                ProgressIndicatorModel::class,
                RichTextModel::class,
                RowNode::class,
                ScrollableColumnModel::class,
                ScrollableRowModel::class,
                StaticIconModel::class,
                StaticImageModel::class,
                LinkNode::class,
                ToggleButtonStateTriggerModel::class,
                WhenNode::class,
                StackNode::class,
              ),
              subclassSerializers = arrayOf(
                AccessibilityGroupedModel.AccessibilityGroupedNodeSerializer,
                BasicTextModel.BasicTextNodeSerializer,
                CarouselDistributionModel.CarouselDistributionNodeSerializer,
                CloseButtonModel.CloseButtonNodeSerializer,
                ColumnModel.ColumnNodeSerializer,
                GroupedDistributionModel.GroupedDistributionNodeSerializer,
                OneByOneDistributionModel.OneByOneDistributionNodeSerializer,
                ProgressControlModel.ProgressControlNodeSerializer,
                ProgressIndicatorModel.ProgressIndicatorNodeSerializer,
                RichTextModel.RichTextNodeSerializer,
                RowNode.RowNodeSerializer,
                ScrollableColumnModel.ScrollableColumnNodeSerializer,
                ScrollableRowModel.ScrollableRowNodeSerializer,
                StaticIconModel.StaticIconNodeSerializer,
                StaticImageModel.StaticImageNodeSerializer,
                LinkNode.StaticLinkNodeSerializer,
                ToggleButtonStateTriggerModel.ToggleButtonStateTriggerNodeSerializer,
                WhenNode.WhenNodeSerializer,
                StackNode.ZStackNodeSerializer,
              ),
            )
            // This cast is unchecked, so encoding a value that is not a ViewNode3 subtype fails at
            // runtime, not at compile time.
            return base as kotlinx.serialization.KSerializer<Any>
        }
    }

    /**
     * Column, Row, When and ZStack take ViewNode3 children, so these nodes can nest inside each
     * other to any depth the payload holds.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<ViewNode3, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowNode<ViewNode3, WhenPredicate>,
    ) : ViewNode3()

    /**
     * Children here are typed ViewNode2, not ViewNode3, so nested content is decoded against
     * ViewNode2's set of type names. The same holds for ScrollableRow.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<ViewNode2, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ScrollableRow")
    public data class ScrollableRow(
        public val node: ScrollableRowModel<ViewNode2, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(
        public val node: StaticIconModel<WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("RichText")
    public data class RichText(
        public val node: RichTextModel<WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<WhenPredicate>,
    ) : ViewNode3()

    /**
     * The child is typed OuterLayoutChildren rather than ViewNode3, so it follows that type's
     * decoding rules.
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<OuterLayoutChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<WhenPredicate>
    ) : ViewNode3()

    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        public val node: AccessibilityGroupedModel<GroupedLayoutChildren>
    ) : ViewNode3()

    @Serializable
    @SerialName("When")
    public data class When(
        public val node: WhenNode<ViewNode3, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<OuterLayoutChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: LinkNode<OuterLayoutChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        public val node: ProgressControlModel<OuterLayoutChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: StackNode<ViewNode3, WhenPredicate>,
    ) : ViewNode3()
}
