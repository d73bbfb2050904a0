/*
 * Turns each nav bar state into an ordered set of NavBarController calls covering content padding,
 * the hide-on-scroll behavior and bar position. Only Expanded keeps the content padded and removes
 * the scroll behavior.
 */
package app.navigation.shell

// Applies nav bar state transitions using a NavBarController
class NavBarStateApplier(private val controller: NavBarController) {

    // Applies UI changes based on the current nav bar state and height
    fun applyState(behaviorState: NavSharedViewModel.NavBarState, currentBarHeight: Float) {
        // HiddenState matches none of these branches, so applying it makes no controller call at
        // all.
        if (behaviorState == NavSharedViewModel.NavBarState.ExpandedState) {
            controller.applyContentPadding()
            controller.disableScrollHide()
            controller.showBar()
        } else if (behaviorState == NavSharedViewModel.NavBarState.ScrollingState) {
            controller.resetPadding()
            controller.enableScrollHide()
            controller.showBar()
        } else if (behaviorState == NavSharedViewModel.NavBarState.CollapsingState) {
            controller.resetPadding()
            controller.enableScrollHide()
            controller.translateBar(currentBarHeight)
        } else if (behaviorState == NavSharedViewModel.NavBarState.CollapsedState) {
            controller.resetPadding()
            // Collapsed slides the bar by the given height and then removes the scroll behavior,
            // while Collapsing leaves it installed.
            controller.translateBar(currentBarHeight)
            controller.disableScrollHide()
        }
    }
}
