/*
 * Builds a kotlinx SealedClassSerializer for UiNode under a fixed serial name. The two arrays pair
 * each listed subclass with its generated serializer by position. When encoding, the serializer
 * looks up the value's class. When decoding, it matches the class discriminator against each
 * subclass serializer's serial name. Callers invoke the object as a function and get a new
 * serializer on every call.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for the "LayoutVariantChildren" node hierarchy.
 */
object LayoutVariantChildrenSerializer : () -> KSerializer<UiNode> {
    /**
     * The OptIn is required because the SealedClassSerializer constructor is marked as internal
     * serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(): KSerializer<UiNode> {
        // Both arrays must keep the same length and order, because SealedClassSerializer rejects
        // arrays of different sizes and pairs entries by index.
        return SealedClassSerializer(
            "com.raltetia.network.model.LayoutVariantChildren",
            UiNode::class,
            arrayOf(
                UiNode.AccessibilityGrouped::class,
                UiNode.BasicText::class,
                UiNode.CloseButton::class,
                UiNode.Column::class,
                UiNode.CreativeResponse::class,
                UiNode.DataIcon::class,
                UiNode.DataImage::class,
                UiNode.RichText::class,
                UiNode.Row::class,
                UiNode.ScrollableColumn::class,
                UiNode.ScrollableRow::class,
                UiNode.StaticIcon::class,
                UiNode.StaticImage::class,
                UiNode.StaticLink::class,
                UiNode.ToggleButtonStateTrigger::class,
                UiNode.When::class,
                UiNode.ZStack::class
            ),
            arrayOf(
                UiNode.AccessibilityGrouped.serializer(),
                UiNode.BasicText.serializer(),
                UiNode.CloseButton.serializer(),
                UiNode.Column.serializer(),
                UiNode.CreativeResponse.serializer(),
                UiNode.DataIcon.serializer(),
                UiNode.DataImage.serializer(),
                UiNode.RichText.serializer(),
                UiNode.Row.serializer(),
                UiNode.ScrollableColumn.serializer(),
                UiNode.ScrollableRow.serializer(),
                UiNode.StaticIcon.serializer(),
                UiNode.StaticImage.serializer(),
                UiNode.StaticLink.serializer(),
                UiNode.ToggleButtonStateTrigger.serializer(),
                UiNode.When.serializer(),
                UiNode.ZStack.serializer()
            )
        )
    }
}
