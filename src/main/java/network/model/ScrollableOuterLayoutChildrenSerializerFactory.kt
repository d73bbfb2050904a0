package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every ScrollableOuterLayoutChildren subtype.
@OptIn(InternalSerializationApi::class)
object ScrollableOuterLayoutChildrenSerializerFactory : () -> KSerializer<ScrollableOuterLayoutChildren> {
    /**
     * Entry i of the class array is paired with entry i of the serializer array, so both lists
     * must keep the same length and order. A length mismatch throws when the serializer is built.
     * Only the listed ScrollableOuterLayoutChildren subtypes are accepted here, so decoding a discriminator for any
     * other subtype fails even though it is a ScrollableOuterLayoutChildren.
     */
    override fun invoke(): KSerializer<ScrollableOuterLayoutChildren> = SealedClassSerializer(
        "com.raltetia.network.model.ScrollableOuterLayoutChildren",
        ScrollableOuterLayoutChildren::class,
        arrayOf(
            ScrollableOuterLayoutChildren.AccessibilityGrouped::class,
            ScrollableOuterLayoutChildren.BasicText::class,
            ScrollableOuterLayoutChildren.CarouselDistribution::class,
            ScrollableOuterLayoutChildren.CloseButton::class,
            ScrollableOuterLayoutChildren.Column::class,
            ScrollableOuterLayoutChildren.GroupedDistribution::class,
            ScrollableOuterLayoutChildren.OneByOneDistribution::class,
            ScrollableOuterLayoutChildren.ProgressControl::class,
            ScrollableOuterLayoutChildren.ProgressIndicator::class,
            ScrollableOuterLayoutChildren.RichText::class,
            ScrollableOuterLayoutChildren.Row::class,
            ScrollableOuterLayoutChildren.StaticIcon::class,
            ScrollableOuterLayoutChildren.StaticImage::class,
            ScrollableOuterLayoutChildren.StaticLink::class,
            ScrollableOuterLayoutChildren.ToggleButtonStateTrigger::class,
            ScrollableOuterLayoutChildren.When::class,
            ScrollableOuterLayoutChildren.ZStack::class
        ),
        arrayOf(
            ScrollableOuterLayoutChildren.AccessibilityGrouped.serializer(),
            ScrollableOuterLayoutChildren.BasicText.serializer(),
            ScrollableOuterLayoutChildren.CarouselDistribution.serializer(),
            ScrollableOuterLayoutChildren.CloseButton.serializer(),
            ScrollableOuterLayoutChildren.Column.serializer(),
            ScrollableOuterLayoutChildren.GroupedDistribution.serializer(),
            ScrollableOuterLayoutChildren.OneByOneDistribution.serializer(),
            ScrollableOuterLayoutChildren.ProgressControl.serializer(),
            ScrollableOuterLayoutChildren.ProgressIndicator.serializer(),
            ScrollableOuterLayoutChildren.RichText.serializer(),
            ScrollableOuterLayoutChildren.Row.serializer(),
            ScrollableOuterLayoutChildren.StaticIcon.serializer(),
            ScrollableOuterLayoutChildren.StaticImage.serializer(),
            ScrollableOuterLayoutChildren.StaticLink.serializer(),
            ScrollableOuterLayoutChildren.ToggleButtonStateTrigger.serializer(),
            ScrollableOuterLayoutChildren.When.serializer(),
            ScrollableOuterLayoutChildren.ZStack.serializer()
        )
    )
}
