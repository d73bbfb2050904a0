package layout.model

/**
 * Two singleton cases; being objects, they carry no per-instance state.
 */
internal sealed interface ItemAlignment {
    object ItemAlignmentA : ItemAlignment
    object ItemAlignmentB : ItemAlignment
}
