/*
 * Gets the activity-scoped HomeSharedViewModel for a Context and builds it on first request with a
 * factory that wires the shop network stack, a filter mapper and a scroll position store. The
 * provider is keyed by the activity, so every holder made for the same activity gets the same
 * instance.
 */
package app.home.shared

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.widget.AppConfig
import com.valvirex.bronga.presentation.home.browse.shop.featured.ScrollPositionStore
import com.valvirex.bronga.presentation.shared.HomeSharedViewModel
import mapper.FilterMapper
import shop.RemoteDataSource
import shop.ShopApi
import shop.ShopInteractor
import shop.ShopRepository

class SharedViewModelHolder(val context: Context) {

    /**
     * The cast runs on first access, which happens during init, so building a holder with a
     * non-activity Context throws at once.
     */
    val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    var viewModel: HomeSharedViewModel

    init {

        viewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Runs only when the activity's store has no HomeSharedViewModel yet, so this
                // chain is built once per store.
                val retrofit = AppConfig.getInstance(activity).provideRetrofit()
                val api = retrofit.create(ShopApi::class.java)
                val remoteDataSource = RemoteDataSource(api)
                val shopRepository = ShopRepository(remoteDataSource)
                val shopInteractor = ShopInteractor(shopRepository)
                val filterMapper = FilterMapper()
                val scrollPositionStore = ScrollPositionStore(context)
                return HomeSharedViewModel(
                    shopInteractor,
                    filterMapper,
                    scrollPositionStore
                ) as T
            }
        })[HomeSharedViewModel::class.java]

    }
}
