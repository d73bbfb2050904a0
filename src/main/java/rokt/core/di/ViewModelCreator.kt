package rokt.core.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Creates a [ViewModel] of a given type from a [SavedStateHandle]. */
internal fun interface ViewModelCreator<out T : ViewModel> {
    /**
     * AssistedViewModelFactory casts the returned model to the requested class.
     */
    fun create(handle: SavedStateHandle): T
}
