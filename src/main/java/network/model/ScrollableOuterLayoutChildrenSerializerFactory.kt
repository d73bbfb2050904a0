package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every ScrollableOuterLayoutChildren subtype.
@OptIn(InternalSerializationApi::class)
object ScrollableOuterLayoutChildrenSerializerFactory : () -> KSerializer<ViewNode2> {
    /**
     * Entry i of the class array is paired with entry i of the serializer array, so both lists
     * must keep the same length and order. A length mismatch throws when the serializer is built.
     * Only the listed ViewNode2 subtypes are accepted here, so decoding a discriminator for any
     * other subtype fails even though it is a ViewNode2.
     */
    override fun invoke(): KSerializer<ViewNode2> = SealedClassSerializer(
        "com.raltetia.network.model.ScrollableOuterLayoutChildren",
        ViewNode2::class,
        arrayOf(
            ViewNode2.AccessibilityGrouped::class,
            ViewNode2.BasicText::class,
            ViewNode2.CarouselDistribution::class,
            ViewNode2.CloseButton::class,
            ViewNode2.Column::class,
            ViewNode2.GroupedDistribution::class,
            ViewNode2.OneByOneDistribution::class,
            ViewNode2.ProgressControl::class,
            ViewNode2.ProgressIndicator::class,
            ViewNode2.RichText::class,
            ViewNode2.Row::class,
            ViewNode2.StaticIcon::class,
            ViewNode2.StaticImage::class,
            ViewNode2.StaticLink::class,
            ViewNode2.ToggleButtonStateTrigger::class,
            ViewNode2.When::class,
            ViewNode2.ZStack::class
        ),
        arrayOf(
            ViewNode2.AccessibilityGrouped.serializer(),
            ViewNode2.BasicText.serializer(),
            ViewNode2.CarouselDistribution.serializer(),
            ViewNode2.CloseButton.serializer(),
            ViewNode2.Column.serializer(),
            ViewNode2.GroupedDistribution.serializer(),
            ViewNode2.OneByOneDistribution.serializer(),
            ViewNode2.ProgressControl.serializer(),
            ViewNode2.ProgressIndicator.serializer(),
            ViewNode2.RichText.serializer(),
            ViewNode2.Row.serializer(),
            ViewNode2.StaticIcon.serializer(),
            ViewNode2.StaticImage.serializer(),
            ViewNode2.StaticLink.serializer(),
            ViewNode2.ToggleButtonStateTrigger.serializer(),
            ViewNode2.When.serializer(),
            ViewNode2.ZStack.serializer()
        )
    )
}
