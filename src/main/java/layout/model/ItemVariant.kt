/*
 * A closed set of two item variants, each a singleton object.
 */
package layout.model

sealed interface ItemVariant {
    object ItemVariantA : ItemVariant
    object ItemVariantB : ItemVariant
}
