/*
 * Supplies the outer layout schema serializer as a zero-argument function object, so it can be
 * passed wherever a serializer factory is expected. Each call pairs twenty-one ComponentNode
 * subclasses with their generated serializers under one sealed-class serializer, named for the
 * outer layout schema model. The result is cast to KSerializer<Any> to match the object's function
 * type. Each call builds a new serializer instance.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every outer layout node subtype.
@OptIn(InternalSerializationApi::class)
object OuterLayoutSerializerFactory : () -> KSerializer<Any> {
    /**
     * The two arrays are matched by position, so a new node type needs its class and its
     * serializer at the same index in both, and a length mismatch makes SealedClassSerializer
     * throw when it is built. On decode, the type discriminator picks a subclass by its serial
     * name, and a name not in this list fails. The suppression covers the unchecked cast from the
     * ComponentNode serializer to KSerializer<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<ComponentNode>(
        serialName = "com.raltetia.network.model.OuterLayoutSchemaModel",
        baseClass = ComponentNode::class,
        subclasses = arrayOf(
            ComponentNode.AccessibilityGrouped::class,
            ComponentNode.BasicText::class,
            ComponentNode.BottomSheet::class,
            ComponentNode.CarouselDistribution::class,
            ComponentNode.CloseButton::class,
            ComponentNode.Column::class,
            ComponentNode.GroupedDistribution::class,
            ComponentNode.OneByOneDistribution::class,
            ComponentNode.Overlay::class,
            ComponentNode.ProgressControl::class,
            ComponentNode.ProgressIndicator::class,
            ComponentNode.RichText::class,
            ComponentNode.Row::class,
            ComponentNode.ScrollableColumn::class,
            ComponentNode.ScrollableRow::class,
            ComponentNode.StaticIcon::class,
            ComponentNode.StaticImage::class,
            ComponentNode.StaticLink::class,
            ComponentNode.ToggleButtonStateTrigger::class,
            ComponentNode.When::class,
            ComponentNode.ZStack::class,
        ),
        subclassSerializers = arrayOf(
            ComponentNode.AccessibilityGrouped.serializer(),
            ComponentNode.BasicText.serializer(),
            ComponentNode.BottomSheet.serializer(),
            ComponentNode.CarouselDistribution.serializer(),
            ComponentNode.CloseButton.serializer(),
            ComponentNode.Column.serializer(),
            ComponentNode.GroupedDistribution.serializer(),
            ComponentNode.OneByOneDistribution.serializer(),
            ComponentNode.Overlay.serializer(),
            ComponentNode.ProgressControl.serializer(),
            ComponentNode.ProgressIndicator.serializer(),
            ComponentNode.RichText.serializer(),
            ComponentNode.Row.serializer(),
            ComponentNode.ScrollableColumn.serializer(),
            ComponentNode.ScrollableRow.serializer(),
            ComponentNode.StaticIcon.serializer(),
            ComponentNode.StaticImage.serializer(),
            ComponentNode.StaticLink.serializer(),
            ComponentNode.ToggleButtonStateTrigger.serializer(),
            ComponentNode.When.serializer(),
            ComponentNode.ZStack.serializer(),
        ),
    ) as KSerializer<Any>
}
