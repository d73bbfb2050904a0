/*
 * Observes a lifecycle and, on each start, launches a coroutine in the given scope that refreshes
 * personalization information only when a local access token exists.
 */
package com.valvirex.bronga.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import contracts.LocalAccessTokenContract
import personalization.repository.PersonalizationInfoProvider

class PersonalizationRefresher(
    private val personalizationService: PersonalizationInfoProvider,
    private val localAccessTokenProvider: LocalAccessTokenContract,
    private val applicationScope: CoroutineScope,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        applicationScope.launch {
            // With a null token the refresh is skipped; the returned information is not used here,
            // so the call matters only for what the provider does with it.
            val accessToken = localAccessTokenProvider.getAccessToken()
            if (accessToken != null) {
                personalizationService.getPersonalizationInformation()
            }
        }
    }
}
