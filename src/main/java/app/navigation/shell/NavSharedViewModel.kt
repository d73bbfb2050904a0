/*
 * Holds the shared nav shell state as LiveData: each setter assigns value to a private
 * MutableLiveData, which LiveData allows only on the main thread. Observers get read-only views,
 * and none of the three holds a value until its setter runs.
 */
package app.navigation.shell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Shared nav bar state, theme flag and selected item title
class NavSharedViewModel : ViewModel() {

    // Bottom nav visual states
    sealed class NavBarState {
        object ExpandedState: NavBarState()
        object ScrollingState: NavBarState()
        object CollapsingState: NavBarState()
        /**
         * HiddenState is declared, but NavBarStateApplier has no branch for it.
         */
        object HiddenState: NavBarState()
        object CollapsedState: NavBarState()
    }

    private val _state = MutableLiveData<NavBarState>()
    private val _darkTheme = MutableLiveData<Boolean>()
    private val _selectedItemTitle = MutableLiveData<String>()

    /**
     * A plain field, not LiveData, so writing it notifies no observer.
     */
    var darkModeEnabled = false

    val selectedItemTitle: LiveData<String>
        get() = _selectedItemTitle

    val state: LiveData<NavBarState>
        get() = _state

    val darkTheme: LiveData<Boolean>
        get() = _darkTheme

    fun setDarkTheme(isDarkTheme: Boolean) {
        _darkTheme.value = isDarkTheme
    }

    fun setState(state: NavBarState) {
        _state.value = state
    }

    // Stores the selected bottom-nav item title
    fun setSelectedItemTitle(selectedItemTitle: String) {
        _selectedItemTitle.value = selectedItemTitle
    }
}
