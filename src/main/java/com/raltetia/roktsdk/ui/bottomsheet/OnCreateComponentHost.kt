/*
 * Composable entry point for the bottom sheet activity. It builds the Dagger RoktSdkComponent from
 * the shared Rokt app provider and the partner, plugin and execute IDs, then exposes the
 * component's view model factory through Inject. Inside that scope it runs OnCreateComposable,
 * which needs the factory in order to create RoktViewModel.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import rokt.core.di.Inject

internal class OnCreateComponentHost(
    private val partnerDataInfo: PartnerDataInfo,
    private val pluginId: String,
    private val executeId: String,
    private val activity: BottomSheetActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val appProvider = Rokt.roktImplementation.appProvider
        val info = partnerDataInfo
        // remember keeps one component per composition, so recompositions reuse the same graph and
        // view model factory instead of building a new one each time.
        val component = remember {
            DaggerRoktSdkComponent
                .factory()
                .create(
                    inAppSdkAppProvider = appProvider,
                    partnerDataInfo = info,
                    pluginId = pluginId,
                    executeId = executeId,
                    tempExecutionLifecycle = appProvider.applicationStateRepository.getTempExecuteLifecycle(info.timeStampedViewName.orEmpty())
                )
        }
        val content = OnCreateComposable(
            partnerDataInfo, component, pluginId,
            activity
        )
        // OnCreateComposable calls getViewModelFactory, so it must run inside Inject to see this
        // factory.
        Inject(
            viewModelFactory = component.viewModelFactory,
            content = { content() }
        )
    }
}
