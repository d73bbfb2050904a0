package layout.model

/**
 * Three entries; adding one breaks any exhaustive when expression over them.
 */
internal enum class NavigationTarget {
    Internally,
    Externally,
    Passthrough
}
