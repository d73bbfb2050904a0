/*
 * A closed set of four item kinds, each a singleton object.
 */
package layout.model

sealed interface ItemKind {
    object ItemKindA : ItemKind
    object ItemKindB : ItemKind
    object ItemKindC : ItemKind
    object ItemKindD : ItemKind
}
