/*
 * Loads featured promo data and exposes its converted entries to observers as an array. Calling
 * loadFeaturedPromo starts a coroutine in the view model scope that collects the use case's flow.
 * The entries of each Success result are mapped and published, replacing the previous array.
 */
package app.home.featured2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import discovermapper.DiscoverMapper
import featured.FeaturedUseCase
import kotlinx.coroutines.launch
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl

class FeaturedPromoViewModel(
    private val featuredUseCase: FeaturedUseCase,
    private val discoverParcelableMapper: DiscoverMapper,
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {

    private val peldeTo = MutableLiveData<Array<DiscoverParcelable>>()
    fun getPeldeTo(): LiveData<Array<DiscoverParcelable>> = peldeTo
    fun loadFeaturedPromo() {
        viewModelScope.launch {
            // Collection lasts until the flow completes or the view model is cleared, so each
            // further call to loadFeaturedPromo adds another collector that publishes to the same
            // LiveData.
            featuredUseCase.getFeaturedModel("", "v3").collect { result ->
                if (result is Success) {
                    // Non-Success results are ignored, and a null peldeTo leaves the
                    // previously published array in place.
                    val featuredModel = result.value
                    // Null entries and entries the mapper cannot convert are skipped.
                    featuredModel.peldeTo?.let { discoverList ->
                        peldeTo.value = discoverList.mapNotNull {
                            it?.let { discoverParcelableMapper.map(it) }
                        }.toTypedArray()
                    }
                }
            }
        }
    }
}
