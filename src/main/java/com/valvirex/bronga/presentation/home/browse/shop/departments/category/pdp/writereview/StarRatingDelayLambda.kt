package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import kotlinx.coroutines.delay
import app.analytics.WriteReviewViewModel

/**
 * Shows the write form after a short delay.
 */
internal suspend fun StarRatingFragment.showWriteFormAfterDelay() {
    // If the calling scope is cancelled during this delay, the event is never posted.
    delay(800L)
    viewModel.postNavigationEvent(
        WriteReviewViewModel.NavigationEvent.ShowWriteForm
    )
}
