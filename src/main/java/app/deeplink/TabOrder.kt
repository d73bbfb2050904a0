/*
 * Holds a fixed list of four tab indices, read through getTabOrder.
 */
package app.deeplink

object TabOrder {
    private val TAB_ORDER = listOf(1, 2, 0, 3)

    fun getTabOrder() = TAB_ORDER
}
