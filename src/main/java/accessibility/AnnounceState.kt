package accessibility

import com.valvirex.bronga.domain.home.shared.account.store.model.Store

/** What the store screens announce to accessibility services. */
sealed class AnnounceState {
    data class BrandSelected(val brandName: String) : AnnounceState()
    data class StoreSelected(val store: Store) : AnnounceState()
    data class StoresAvailable(val count: Int) : AnnounceState()
}
