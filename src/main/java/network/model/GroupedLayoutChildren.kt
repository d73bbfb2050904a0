/*
 * Holds a closed set of serializable row, column and stack containers whose child type is again
 * GroupedLayoutChildren, so layouts nest to any depth.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding picks the subclass by its "Row", "Column" or "ZStack" serial name.
 */
@Serializable
@SerialName("com.raltetia.network.model.AccessibilityGroupedLayoutChildren")
sealed class GroupedLayoutChildren {

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowNode<GroupedLayoutChildren, WhenPredicate>) : GroupedLayoutChildren()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<GroupedLayoutChildren, WhenPredicate>) : GroupedLayoutChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<GroupedLayoutChildren, WhenPredicate>) : GroupedLayoutChildren()
}
