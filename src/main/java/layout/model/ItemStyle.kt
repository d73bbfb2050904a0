/*
 * A closed set of three item styles, each a singleton object.
 */
package layout.model

sealed interface ItemStyle {
    object ItemStyleA : ItemStyle
    object ItemStyleB : ItemStyle
    object ItemStyleC : ItemStyle
}
