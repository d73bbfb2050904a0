/*
 * Defines the serializable tree of UI nodes that decodes from tagged data. Each UiNode2 subclass
 * wraps one model in a single "node" property. Its @SerialName value is the tag that
 * kotlinx.serialization matches to pick that subclass when decoding polymorphically. Containers
 * either nest UiNode2 again or restrict their children to a narrower child hierarchy, which limits
 * what may appear below them. The typealiases near the top name variants of
 * ConstructorBasedPolymorphicSerializer for use elsewhere.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixes the last type parameter to ScrollableOuterLayoutChildren, leaving the first two open.
 */
typealias ViewNodeSerializer<N, C> = ConstructorBasedPolymorphicSerializer<N, C, ScrollableOuterLayoutChildren>

/**
 * Narrows the third type argument to the Column subtype of ScrollableOuterLayoutChildren, instead
 * of the whole hierarchy that ViewNodeSerializer uses.
 */
typealias ColumnViewNodeSerializer<N, C> = ConstructorBasedPolymorphicSerializer<N, C, ScrollableOuterLayoutChildren.Column>

/**
 * Narrows it in the same way, to the Row subtype.
 */
typealias RowViewNodeSerializer<N, C> = ConstructorBasedPolymorphicSerializer<N, C, ScrollableOuterLayoutChildren.Row>

@Serializable
sealed class UiNode2 {
    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<WhenPredicate>) : UiNode2()

    // Children are limited to OuterLayoutNonInteractableChildren, so a link cannot contain
    // arbitrary UiNode2 content. ProgressControl, CloseButton and ToggleButtonStateTrigger use the
    // same limit.
    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: LinkNode<OuterLayoutNonInteractableChildren, WhenPredicate>) : UiNode2()

    // Children here are typed ScrollableOuterLayoutChildren rather than UiNode2, so they decode through ScrollableOuterLayoutChildren's
    // serializer and its own names. ScrollableRow does the same.
    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, WhenPredicate>) : UiNode2()

    // Unlike ScrollableColumn, children here are UiNode2 again, so the whole tree can nest inside
    // it recursively.
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<UiNode2, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<UiNode2, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<UiNode2, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<UiNode2, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel<WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(val node: ScrollableRowModel<ScrollableOuterLayoutChildren, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel<WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel<WhenPredicate>) : UiNode2()

    // This is the only member whose model takes no WhenPredicate type argument. Its children come
    // from GroupedLayoutChildren.
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<GroupedLayoutChildren>) : UiNode2()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel<WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<WhenPredicate>) : UiNode2()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : UiNode2()
}
