/*
 * Builds ViewModels from an injected map of class-keyed creator providers, handing each creator
 * the SavedStateHandle it receives.
 */
package rokt.core.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider

internal class AssistedViewModelFactory(
    private val assistedFactoryMap: Map<Class<out ViewModel>, Provider<ViewModelCreator<*>>>,
) : ViewModelFactory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>, handle: SavedStateHandle): VM {
        // An exact key match wins. Otherwise it takes the first entry whose key is modelClass or a
        // subtype of it, in map iteration order. If none matches, it throws
        // IllegalArgumentException.
        val factory = assistedFactoryMap.getOrElse(modelClass) {
            // This extra statement allows us to handle custom view models that extend other view models.
            val matchingEntry = assistedFactoryMap.entries.firstOrNull { entry ->
                modelClass.isAssignableFrom(entry.key)
            }

            matchingEntry?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // The cast to VM is unchecked, and any exception from get or create is rethrown
            // wrapped in a RuntimeException.
            return factory.get().create(handle) as VM
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
