/*
 * The node kinds an outer layout may hold that take no taps; serialization picks the variant by
 * its serial name, such as "Row" or "BasicText". Link and response-button nodes are not among
 * them, and nested children use this same type, so a whole subtree stays non-interactive.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.OuterLayoutNonInteractableChildren")
sealed class OuterLayoutNonInteractableChildren {

    /**
     * Containers are typed with OuterLayoutNonInteractableChildren, so nested children can only be these same
     * variants.
     */
    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<OuterLayoutNonInteractableChildren, WhenPredicate>) : OuterLayoutNonInteractableChildren()

    /**
     * Column wraps a ColumnModel, not a node class.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<OuterLayoutNonInteractableChildren, WhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<OuterLayoutNonInteractableChildren, WhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<OuterLayoutNonInteractableChildren, WhenPredicate>) : OuterLayoutNonInteractableChildren()

    /**
     * BasicText, StaticIcon and StaticImage are leaves: their models take only the predicate type
     * and no children.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<WhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<WhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<WhenPredicate>) : OuterLayoutNonInteractableChildren()
}
