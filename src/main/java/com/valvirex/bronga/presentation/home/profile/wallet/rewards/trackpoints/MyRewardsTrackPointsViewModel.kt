/*
 * Builds the rows of the track-points tab from the stored wallet and the points statement. The
 * fragment calls load with the details and terms URLs. Rows are published through items, and URLs
 * to open are published through openUrl by the callback given to the mapper.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rewards.trackpoints.MyRewardsTrackPointsMapper
import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsUseCase
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import result.getOrNull
import wallet.WalletUseCase

/** The track-points tab: the wallet's points with the points statement (error row when it can't be read). */
class MyRewardsTrackPointsViewModel(
    private val walletUseCase: WalletUseCase,
    private val trackPointsUseCase: TrackPointsUseCase,
    private val mapper: MyRewardsTrackPointsMapper,
) : ViewModel() {

    private val _items = MutableLiveData<List<MyRewardsTrackPointsItem>>()
    val items: LiveData<List<MyRewardsTrackPointsItem>> = _items

    private val _openUrl = app.lifecycle.SingleLiveEvent<String>()
    val openUrl: LiveData<String> = _openUrl

    /**
     * Each call starts its own coroutine in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun load(detailsUrl: String, termsConditionsUrl: String) {
        viewModelScope.launch {
            // Without a wallet, the list becomes the single error row and the statement is never
            // requested.
            val wallet = walletUseCase.getWallet() ?: return@launch run { _items.value = listOf(MyRewardsTrackPointsItem.MyRewardsTrackPointsErrorState) }
            // Only the flow's first emission is used. The statement passed to the mapper can be
            // null.
            val statement = trackPointsUseCase.getPointsSummary().first().getOrNull()
            _items.value = mapper.buildTrackPointsItems(wallet, statement, detailsUrl, termsConditionsUrl) { _openUrl.value = it }
        }
    }
}
