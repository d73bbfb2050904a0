package com.valvirex.bronga.presentation.store.shared.model

import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import java.io.Serializable

/** A row of the store list: a header text or a store. */
sealed class StoreListItemModel : Serializable {
    data class StoreHeaderItem(val text: String) : StoreListItemModel()
    data class StoreListItem(val store: Store, val storeListUiModel: StoreListUiModel) : StoreListItemModel()
}
