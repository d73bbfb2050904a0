/*
 * Builds a spoken announcement for an item, group or page state by filling the matching string
 * resource with the state's value. The given view then reads it out through the accessibility
 * framework.
 */
package app.home.featured2

import android.view.View
import com.valvirex.bronga.R

class AccessibilityAnnouncer {
    fun announce(view: View, announceState: AnnounceState) {
        // The when is used as a value, so it has to cover every AnnounceState case.
        val announcement = when (announceState) {
            is AnnounceState.Item -> {
                String.format(
                    view.context.getString(R.string.accessibility_announce_item),
                    announceState.value,
                )
            }

            is AnnounceState.Group -> {
                String.format(
                    view.context.getString(R.string.accessibility_announce_group),
                    announceState.value,
                )
            }

            is AnnounceState.Page -> {
                String.format(
                    view.context.getString(R.string.accessibility_announce_page),
                    announceState.value,
                )
            }
        }
        view.announceForAccessibility(announcement)
    }
}
