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
                ViewNode3.AccessibilityGrouped::class,
                ViewNode3.BasicText::class,
                ViewNode3.CarouselDistribution::class,
                ViewNode3.CloseButton::class,
                ViewNode3.Column::class,
                ViewNode3.GroupedDistribution::class,
                ViewNode3.OneByOneDistribution::class,
                ViewNode3.ProgressControl::class,
                ViewNode3.ProgressIndicator::class,
                ViewNode3.RichText::class,
                ViewNode3.Row::class,
                ViewNode3.ScrollableColumn::class,
                ViewNode3.ScrollableRow::class,
                ViewNode3.StaticIcon::class,
                ViewNode3.StaticImage::class,
                ViewNode3.StaticLink::class,
                ViewNode3.ToggleButtonStateTrigger::class,
                ViewNode3.When::class,
                ViewNode3.ZStack::class,
              ),
              subclassSerializers = arrayOf(
                ViewNode3.AccessibilityGrouped.serializer(),
                ViewNode3.BasicText.serializer(),
                ViewNode3.CarouselDistribution.serializer(),
                ViewNode3.CloseButton.serializer(),
                ViewNode3.Column.serializer(),
                ViewNode3.GroupedDistribution.serializer(),
                ViewNode3.OneByOneDistribution.serializer(),
                ViewNode3.ProgressControl.serializer(),
                ViewNode3.ProgressIndicator.serializer(),
                ViewNode3.RichText.serializer(),
                ViewNode3.Row.serializer(),
                ViewNode3.ScrollableColumn.serializer(),
                ViewNode3.ScrollableRow.serializer(),
                ViewNode3.StaticIcon.serializer(),
                ViewNode3.StaticImage.serializer(),
                ViewNode3.StaticLink.serializer(),
                ViewNode3.ToggleButtonStateTrigger.serializer(),
                ViewNode3.When.serializer(),
                ViewNode3.ZStack.serializer(),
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
     * Children here are typed ScrollableOuterLayoutChildren, not ViewNode3, so nested content is decoded against
     * ScrollableOuterLayoutChildren's set of type names. The same holds for ScrollableRow.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ScrollableRow")
    public data class ScrollableRow(
        public val node: ScrollableRowModel<ScrollableOuterLayoutChildren, WhenPredicate>,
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
     * The child is typed OuterLayoutNonInteractableChildren rather than ViewNode3, so it follows that type's
     * decoding rules.
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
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
        public val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: LinkNode<OuterLayoutNonInteractableChildren, WhenPredicate>,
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
        public val node: ProgressControlModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : ViewNode3()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: StackNode<ViewNode3, WhenPredicate>,
    ) : ViewNode3()
}
