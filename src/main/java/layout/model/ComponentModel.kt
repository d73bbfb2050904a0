/*
 * Sealed base for layout components; each one supplies optional breakpoints and an order.
 */
package layout.model

sealed class ComponentModel {
    abstract val breakpoints: Map<ScreenType, Int>?
    abstract val order: Int
}
