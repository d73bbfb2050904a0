/*
 * Picks the viewable item count for a breakpoint. An index past the end falls back to the last
 * entry, and the result is at least 1.
 */
package app.ui.model

fun safeViewableItem(breakpointIndex: Int, viewableItemsList: List<Int>): Int =
    if (viewableItemsList.isEmpty()) {
        1
    } else {
        // For example, index 5 with [2, 0] reads index 1, gets 0, and returns 1.
        val breakPoint =
            if (breakpointIndex > viewableItemsList.size - 1) viewableItemsList.size - 1
            else {
                breakpointIndex
            }
        viewableItemsList[breakPoint].coerceAtLeast(1)
    }
