/*
 * Wraps each kind of view-tree node in one closed hierarchy so that a node of any kind can be
 * decoded, held and compared through a single root type. Every variant holds exactly one `node`
 * model, and its type arguments pick the child and predicate types that model is serialized with.
 * Variant equality, hashing and printing all delegate to that wrapped model, so two wrappers
 * compare alike only as far as their models do.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Because the root is a sealed class, kotlinx.serialization encodes each variant polymorphically
 * with a class discriminator, by default a "type" key naming the subclass by its serial name,
 * which defaults to the fully qualified class name. Renaming, moving or adding a subclass
 * therefore changes which payloads decode here.
 */
@Serializable
public sealed class ViewNode4 {

    @Serializable
    public class Column(public val node: ColumnModel<OuterLayoutChildren, WhenPredicate>) : ViewNode4() {
        /**
         * Equality needs the same variant and equal models: two Column wrappers around equal
         * models are equal, but a Column and a Row never are, even if their models compare equal.
         */
        public override fun equals(other: Any?): Boolean = this === other || (other is Column && this.node == other.node)
        /**
         * Hashing only the model keeps hashCode consistent with equals. Different variants around
         * equal models share a hash code, which is allowed because they are still unequal.
         */
        public override fun hashCode(): Int = node.hashCode()
        /**
         * Prints the variant name around the model's own toString, so the output depends on how
         * the model formats itself.
         */
        public override fun toString(): String = "Column(node=${node})"
    }

    @Serializable
    public class When(public val node: WhenNode<OuterLayoutChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is When && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "When(node=${node})"
    }

    @Serializable
    public class ZStack(public val node: StackNode<OuterLayoutChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is ZStack && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "ZStack(node=${node})"
    }

    @Serializable
    public class Overlay(public val node: OverlayModel<UiNode2, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is Overlay && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "Overlay(node=${node})"
    }

    @Serializable
    public class Row(public val node: RowNode<OuterLayoutChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is Row && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "Row(node=${node})"
    }

    @Serializable
    public class BottomSheet(public val node: BottomSheetModel<UiNode2, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is BottomSheet && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "BottomSheet(node=${node})"
    }

    @Serializable
    public class RichText(public val node: RichTextModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is RichText && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "RichText(node=${node})"
    }

    @Serializable
    public class BasicText(public val node: BasicTextModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is BasicText && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "BasicText(node=${node})"
    }

    @Serializable
    public class StaticImage(public val node: StaticImageModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is StaticImage && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "StaticImage(node=${node})"
    }

    @Serializable
    public class StaticLink(public val node: LinkNode<OuterLayoutNonInteractableChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is StaticLink && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "StaticLink(node=${node})"
    }

    @Serializable
    public class CloseButton(public val node: CloseButtonModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is CloseButton && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "CloseButton(node=${node})"
    }

    @Serializable
    public class StaticIcon(public val node: StaticIconModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is StaticIcon && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "StaticIcon(node=${node})"
    }

    @Serializable
    public class ProgressControl(public val node: ProgressControlModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is ProgressControl && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "ProgressControl(node=${node})"
    }

    /**
     * Unlike Column and Row, this variant takes ScrollableOuterLayoutChildren as its type argument rather than
     * OuterLayoutChildren. That argument picks the serializer that node's generated serializer is built
     * with, so changing it changes which payloads parse here.
     */
    @Serializable
    public class ScrollableColumn(public val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is ScrollableColumn && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "ScrollableColumn(node=${node})"
    }

    @Serializable
    public class ScrollableRow(public val node: ScrollableRowModel<ScrollableOuterLayoutChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is ScrollableRow && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "ScrollableRow(node=${node})"
    }

    @Serializable
    public class ToggleButtonStateTrigger(public val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is ToggleButtonStateTrigger && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "ToggleButtonStateTrigger(node=${node})"
    }

    @Serializable
    public class ProgressIndicator(public val node: ProgressIndicatorModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is ProgressIndicator && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "ProgressIndicator(node=${node})"
    }

    @Serializable
    public class AccessibilityGrouped(public val node: AccessibilityGroupedModel<GroupedLayoutChildren>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is AccessibilityGrouped && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "AccessibilityGrouped(node=${node})"
    }

    @Serializable
    public class CarouselDistribution(public val node: CarouselDistributionModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is CarouselDistribution && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "CarouselDistribution(node=${node})"
    }

    @Serializable
    public class OneByOneDistribution(public val node: OneByOneDistributionModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is OneByOneDistribution && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "OneByOneDistribution(node=${node})"
    }

    @Serializable
    public class GroupedDistribution(public val node: GroupedDistributionModel<WhenPredicate>) : ViewNode4() {
        public override fun equals(other: Any?): Boolean = this === other || (other is GroupedDistribution && this.node == other.node)
        public override fun hashCode(): Int = node.hashCode()
        public override fun toString(): String = "GroupedDistribution(node=${node})"
    }
}
