/*
 * Models the closed set of node kinds that can appear as a child of an outer layout. Each kind is
 * a data class that wraps one `node` model and is tagged by its SerialName, which the format
 * writes as the type discriminator. Decoding picks the subclass by that name and then hands off to
 * the wrapped model's serializer. The model's type arguments fix which child set any nested
 * content is read against. A provider builds a SealedClassSerializer over the same nineteen
 * subclasses and returns it as an untyped KSerializer.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer for this sealed class resolves subclasses by their SerialName
 * values, such as "Column" or "ZStack", rather than by their qualified class names.
 */
@Serializable
public sealed class OuterLayoutChildren {

    // Builds the polymorphic serializer that covers every OuterLayoutChildren subtype.
    internal class OuterLayoutChildrenSerializerProvider private constructor(): Function0<kotlinx.serialization.KSerializer<Any>> {
        /**
         * The private constructor means `instance` is the only provider. Each call to invoke still
         * builds a fresh serializer.
         */
        companion object {
            val instance = OuterLayoutChildrenSerializerProvider()
        }
    
        /**
         * The opt-in is needed because SealedClassSerializer's public constructor is marked as
         * internal serialization API.
         */
        @OptIn(InternalSerializationApi::class)
        override fun invoke(): kotlinx.serialization.KSerializer<Any> {
            // The two arrays are paired by index, so AccessibilityGrouped::class goes with
            // AccessibilityGrouped.serializer(), and so on. A new subtype has to be inserted at
            // the same position in both arrays. The base serialName given here identifies the
            // sealed descriptor itself, while each subtype is still matched by its own SerialName.
            val base = SealedClassSerializer<OuterLayoutChildren>(
              serialName = "com.raltetia.network.model.OuterLayoutChildren",
              baseClass = OuterLayoutChildren::class,
              subclasses = arrayOf(
                OuterLayoutChildren.AccessibilityGrouped::class,
                OuterLayoutChildren.BasicText::class,
                OuterLayoutChildren.CarouselDistribution::class,
                OuterLayoutChildren.CloseButton::class,
                OuterLayoutChildren.Column::class,
                OuterLayoutChildren.GroupedDistribution::class,
                OuterLayoutChildren.OneByOneDistribution::class,
                OuterLayoutChildren.ProgressControl::class,
                OuterLayoutChildren.ProgressIndicator::class,
                OuterLayoutChildren.RichText::class,
                OuterLayoutChildren.Row::class,
                OuterLayoutChildren.ScrollableColumn::class,
                OuterLayoutChildren.ScrollableRow::class,
                OuterLayoutChildren.StaticIcon::class,
                OuterLayoutChildren.StaticImage::class,
                OuterLayoutChildren.StaticLink::class,
                OuterLayoutChildren.ToggleButtonStateTrigger::class,
                OuterLayoutChildren.When::class,
                OuterLayoutChildren.ZStack::class,
              ),
              subclassSerializers = arrayOf(
                OuterLayoutChildren.AccessibilityGrouped.serializer(),
                OuterLayoutChildren.BasicText.serializer(),
                OuterLayoutChildren.CarouselDistribution.serializer(),
                OuterLayoutChildren.CloseButton.serializer(),
                OuterLayoutChildren.Column.serializer(),
                OuterLayoutChildren.GroupedDistribution.serializer(),
                OuterLayoutChildren.OneByOneDistribution.serializer(),
                OuterLayoutChildren.ProgressControl.serializer(),
                OuterLayoutChildren.ProgressIndicator.serializer(),
                OuterLayoutChildren.RichText.serializer(),
                OuterLayoutChildren.Row.serializer(),
                OuterLayoutChildren.ScrollableColumn.serializer(),
                OuterLayoutChildren.ScrollableRow.serializer(),
                OuterLayoutChildren.StaticIcon.serializer(),
                OuterLayoutChildren.StaticImage.serializer(),
                OuterLayoutChildren.StaticLink.serializer(),
                OuterLayoutChildren.ToggleButtonStateTrigger.serializer(),
                OuterLayoutChildren.When.serializer(),
                OuterLayoutChildren.ZStack.serializer(),
              ),
            )
            // This cast is unchecked, so encoding a value that is not an OuterLayoutChildren subtype fails at
            // runtime, not at compile time.
            return base as kotlinx.serialization.KSerializer<Any>
        }
    }

    /**
     * Column, Row, When and ZStack take OuterLayoutChildren children, so these nodes can nest inside each
     * other to any depth the payload holds.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<OuterLayoutChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * Rows nest OuterLayoutChildren just as Column does, but they wrap a RowNode rather than a
     * model type.
     */
    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowNode<OuterLayoutChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * Children here are typed ScrollableOuterLayoutChildren, not OuterLayoutChildren, so nested content is decoded against
     * ScrollableOuterLayoutChildren's set of type names. The same holds for ScrollableRow.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "ScrollableRow". The payload must match ScrollableRowModel with
     * ScrollableOuterLayoutChildren children.
     */
    @Serializable
    @SerialName("ScrollableRow")
    public data class ScrollableRow(
        public val node: ScrollableRowModel<ScrollableOuterLayoutChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * Like the other wrappers whose model takes only WhenPredicate, this leaf supplies no child
     * type argument, so no OuterLayoutChildren are decoded through it.
     */
    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "StaticIcon". The payload is read with StaticIconModel's serializer,
     * specialised to WhenPredicate.
     */
    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(
        public val node: StaticIconModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "BasicText". Its model takes only WhenPredicate, so no child list is
     * typed here.
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "RichText". As with BasicText, only a WhenPredicate type argument is
     * supplied.
     */
    @Serializable
    @SerialName("RichText")
    public data class RichText(
        public val node: RichTextModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "CarouselDistribution". Its model is parameterised by WhenPredicate
     * alone, so any entries it holds are typed inside that model.
     */
    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The child is typed OuterLayoutNonInteractableChildren rather than OuterLayoutChildren, so it follows that type's
     * decoding rules.
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "ProgressIndicator". Only WhenPredicate is passed to the model.
     */
    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<WhenPredicate>
    ) : OuterLayoutChildren()

    /**
     * This is the only wrapper here whose model gets no WhenPredicate argument. Its content is
     * read as GroupedLayoutChildren.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        public val node: AccessibilityGroupedModel<GroupedLayoutChildren>
    ) : OuterLayoutChildren()

    /**
     * Both the branch content and the predicates are typed here: children decode as
     * OuterLayoutChildren and conditions as WhenPredicate.
     */
    @Serializable
    @SerialName("When")
    public data class When(
        public val node: WhenNode<OuterLayoutChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * As with CloseButton, the content is typed OuterLayoutNonInteractableChildren, so a payload
     * that nests a kind only OuterLayoutChildren names fails to decode here.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * Link content is read as OuterLayoutNonInteractableChildren, the same child set as
     * CloseButton and ToggleButtonStateTrigger.
     */
    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: LinkNode<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "GroupedDistribution". Its model takes WhenPredicate alone.
     */
    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The discriminator is "OneByOneDistribution". Its model takes WhenPredicate alone.
     */
    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * Children are typed OuterLayoutNonInteractableChildren, the same child set used by
     * CloseButton, StaticLink and ToggleButtonStateTrigger.
     */
    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        public val node: ProgressControlModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * A StackNode over OuterLayoutChildren, so layered content can hold any kind declared in this
     * class, including further ZStacks.
     */
    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: StackNode<OuterLayoutChildren, WhenPredicate>,
    ) : OuterLayoutChildren()
}
