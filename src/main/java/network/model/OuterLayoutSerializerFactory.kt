package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every outer layout node subtype.
@OptIn(InternalSerializationApi::class)
object OuterLayoutSerializerFactory : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer pairs `subclasses` and `subclassSerializers` by index, so both arrays
     * must stay the same length and in the same order. A new subtype goes into both at the same
     * position, or a class gets encoded with another subtype's serializer. Subtypes left out of
     * the arrays cannot be encoded or decoded through this serializer. The cast to
     * KSerializer<Any> only widens the declared type so the factory can return it as an untyped
     * serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<ViewNode>(
        serialName = "com.raltetia.network.model.OuterLayoutSchemaModel",
        baseClass = ViewNode::class,
        subclasses = arrayOf(
            ViewNode.AccessibilityGrouped::class,
            ViewNode.BasicText::class,
            ViewNode.BottomSheet::class,
            ViewNode.CarouselDistribution::class,
            ViewNode.CloseButton::class,
            ViewNode.Column::class,
            ViewNode.GroupedDistribution::class,
            ViewNode.OneByOneDistribution::class,
            ViewNode.Overlay::class,
            ViewNode.ProgressControl::class,
            ViewNode.ProgressIndicator::class,
            ViewNode.RichText::class,
            ViewNode.Row::class,
            ViewNode.ScrollableColumn::class,
            ViewNode.ScrollableRow::class,
            ViewNode.StaticIcon::class,
            ViewNode.StaticImage::class,
            ViewNode.StaticLink::class,
            ViewNode.ToggleButtonStateTrigger::class,
            ViewNode.When::class,
            ViewNode.ZStack::class,
        ),
        subclassSerializers = arrayOf(
            ViewNode.AccessibilityGrouped.serializer(),
            ViewNode.BasicText.serializer(),
            ViewNode.BottomSheet.serializer(),
            ViewNode.CarouselDistribution.serializer(),
            ViewNode.CloseButton.serializer(),
            ViewNode.Column.serializer(),
            ViewNode.GroupedDistribution.serializer(),
            ViewNode.OneByOneDistribution.serializer(),
            ViewNode.Overlay.serializer(),
            ViewNode.ProgressControl.serializer(),
            ViewNode.ProgressIndicator.serializer(),
            ViewNode.RichText.serializer(),
            ViewNode.Row.serializer(),
            ViewNode.ScrollableColumn.serializer(),
            ViewNode.ScrollableRow.serializer(),
            ViewNode.StaticIcon.serializer(),
            ViewNode.StaticImage.serializer(),
            ViewNode.StaticLink.serializer(),
            ViewNode.ToggleButtonStateTrigger.serializer(),
            ViewNode.When.serializer(),
            ViewNode.ZStack.serializer(),
        ),
    ) as KSerializer<Any>
}
