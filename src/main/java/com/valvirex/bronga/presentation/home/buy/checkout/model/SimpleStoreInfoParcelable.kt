package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import kotlinx.parcelize.Parcelize

/** The pickup stores of the checkout by store id, handed from the bag to the checkout screens. */
@Parcelize
data class SimpleStoreInfoParcelable(val storesInfo: Map<String, PickupType.SimpleStoreInfo> = emptyMap()) : Parcelable
