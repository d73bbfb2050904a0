package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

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
                AccessibilityGroupedNode::class,
                BasicTextNode::class,
                CarouselDistributionNode::class,
                CloseButtonNode::class,
                ColumnNode::class,
                GroupedDistributionNode::class,
                OneByOneDistributionNode::class,
                ProgressControlNode::class,
                ProgressIndicatorNode::class,
                RichTextNode::class,
                RowNode::class,
                ScrollableColumnNode::class,
                ScrollableRowNode::class,
                StaticIconNode::class,
                StaticImageNode::class,
                StaticLinkNode::class,
                ToggleButtonStateTriggerNode::class,
                WhenNode::class,
                ZStackNode::class,
              ),
              subclassSerializers = arrayOf(
                AccessibilityGroupedNode.AccessibilityGroupedNodeSerializer,
                BasicTextNode.BasicTextNodeSerializer,
                CarouselDistributionNode.CarouselDistributionNodeSerializer,
                CloseButtonNode.CloseButtonNodeSerializer,
                ColumnNode.ColumnNodeSerializer,
                GroupedDistributionNode.GroupedDistributionNodeSerializer,
                OneByOneDistributionNode.OneByOneDistributionNodeSerializer,
                ProgressControlNode.ProgressControlNodeSerializer,
                ProgressIndicatorNode.ProgressIndicatorNodeSerializer,
                RichTextNode.RichTextNodeSerializer,
                RowNode.RowNodeSerializer,
                ScrollableColumnNode.ScrollableColumnNodeSerializer,
                ScrollableRowNode.ScrollableRowNodeSerializer,
                StaticIconNode.StaticIconNodeSerializer,
                StaticImageNode.StaticImageNodeSerializer,
                StaticLinkNode.StaticLinkNodeSerializer,
                ToggleButtonStateTriggerNode.ToggleButtonStateTriggerNodeSerializer,
                WhenNode.WhenNodeSerializer,
                ZStackNode.ZStackNodeSerializer,
              ),
            )
            // This cast is unchecked, so encoding a value that is not a ViewNode3 subtype fails at
            // runtime, not at compile time.
            return base as kotlinx.serialization.KSerializer<Any>
        }
    }
}
