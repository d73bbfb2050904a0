package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the type discriminator in serialized data, so renaming one breaks
 * decoding of existing payloads.
 */
@Serializable
@SerialName("com.raltetia.network.model.OuterLayoutNonInteractableChildren")
sealed class OuterLayoutChildren {

    /**
     * Containers are typed with OuterLayoutChildren, so nested children can only be these same
     * variants.
     */
    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<OuterLayoutChildren, WhenPredicate>) : OuterLayoutChildren()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<OuterLayoutChildren, WhenPredicate>) : OuterLayoutChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<OuterLayoutChildren, WhenPredicate>) : OuterLayoutChildren()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenNode<OuterLayoutChildren, WhenPredicate>) : OuterLayoutChildren()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<WhenPredicate>) : OuterLayoutChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<WhenPredicate>) : OuterLayoutChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<WhenPredicate>) : OuterLayoutChildren()
}
