/*
 * A closed set of two alignment options, each a singleton object.
 */
package layout.model

sealed interface ItemAlignment {
    object ItemAlignmentA : ItemAlignment
    object ItemAlignmentB : ItemAlignment
}
