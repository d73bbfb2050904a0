/*
 * The rows of the track-points tab. The fragment's adapter turns each row into up to three texts,
 * and it shows the error row with a fixed string resource.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.model

/** A row of the track-points tab. */
sealed class MyRewardsTrackPointsItem {
    /**
     * The three points strings fill the title, subtitle and value in that order.
     */
    data class MyRewardsTrackPointsHeader(
        val activePoints: String,
        val pendingPoints: String,
        val tierPoints: String,
    ) : MyRewardsTrackPointsItem()

    data class MyRewardsTrackPointsOrder(
        val date: String,
        val icon: Int?,
        val transactionId: String?,
        val description: String?,
        val points: String,
        val status: String?,
    ) : MyRewardsTrackPointsItem()

    data class MyRewardsTrackPointsEmptyState(val message: String) : MyRewardsTrackPointsItem()

    object MyRewardsTrackPointsErrorState : MyRewardsTrackPointsItem()

    data class MyRewardsDetailsTermsConditionsItem(val label: CharSequence) : MyRewardsTrackPointsItem()
}
