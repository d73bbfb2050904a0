package extensions

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

/** Navigates only when the current destination (or the graph) knows the action, instead of throwing. */
fun NavController.navigateSafely(directions: NavDirections) {
    val action = currentDestination?.getAction(directions.actionId) ?: graph.getAction(directions.actionId)
    if (action != null) navigate(directions)
}

/** The app's list look: no over-scroll glow, fixed size. */
fun RecyclerView.applyDefaultStyle() {
    overScrollMode = View.OVER_SCROLL_NEVER
    setHasFixedSize(true)
}
