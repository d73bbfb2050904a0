package rokt.core.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Creates [ViewModel]s for composition injections. Using the internal dependency injection.
 */
public interface ViewModelFactory {
    /**
     * Creates a [ViewModel].
     *
     * @param modelClass the class of the [ViewModel] to be injected.
     * @return an instance of [ViewModel].
     */
    public fun <VM : ViewModel> create(modelClass: Class<VM>, handle: SavedStateHandle): VM
}
