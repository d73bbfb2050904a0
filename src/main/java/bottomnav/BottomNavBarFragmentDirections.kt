package bottomnav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.bronga.R

/** Leaves a flow for one of the bottom navigation's tabs (the home screen, with the tab it shows). */
object BottomNavBarFragmentDirections {

    private data class ActionToDestination(val tab: String) : NavDirections {
        override val actionId: Int get() = R.id.home_dest
        override val arguments: Bundle get() = bundleOf("tab" to tab)
    }

    fun actionToDestination(tab: String): NavDirections = ActionToDestination(tab)
}
