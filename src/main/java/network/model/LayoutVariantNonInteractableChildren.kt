/*
 * Defines a closed, serializable set of layout nodes, each variant wrapping one model object whose
 * predicate type is fixed to LayoutVariantWhenPredicate. With kotlinx.serialization, each
 * subclass's @SerialName is the class discriminator value, so renaming one breaks decoding of
 * existing payloads. Container variants use this same sealed type as their child parameter, so the
 * tree stays recursive and every nested child is limited to these nine kinds.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Set of UI elements that may appear as non-interactable children in a layout.
 */
@Serializable
@SerialName("com.raltetia.network.model.LayoutVariantNonInteractableChildren")
sealed class LayoutVariantNonInteractableChildren {
    /**
     * Leaf variants like this one supply only the predicate type argument, unlike the containers,
     * which also fix the child type.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel<LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    /**
     * Column's children use this sealed type, so they decode through this same polymorphic
     * serializer.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(
        val node: DataIconModel<LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    @Serializable
    @SerialName("DataImage")
    data class DataImage(
        val node: DataImageModel<LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(
        val node: StaticIconModel<LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel<LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    /**
     * When also nests this type, so any child nodes it holds come from this same set and decode
     * recursively.
     */
    @Serializable
    @SerialName("When")
    data class When(
        val node: WhenNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
    
    /**
     * The discriminator "ZStack" differs from the StackNode model name, so payloads must use the
     * serial name, not the class name.
     */
    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: StackNode<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>
    ) : LayoutVariantNonInteractableChildren()
}
