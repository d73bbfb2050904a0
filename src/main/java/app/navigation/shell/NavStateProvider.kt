package app.navigation.shell

// Contract for fragments that expose their navigation bar state
interface NavStateProvider {
    /**
     * Read when the fragment's view is created, instead of the default expanded state.
     */
    val navState: NavSharedViewModel.NavBarState
}
