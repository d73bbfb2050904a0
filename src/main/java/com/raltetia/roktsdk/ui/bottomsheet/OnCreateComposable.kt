/*
 * Sets up the composition for the bottom sheet. It obtains RoktViewModel through the injected
 * factory, registers the custom tab launcher whose results go back to the view model, and forwards
 * dark mode changes. It then provides the app provider, SDK component, plugin ID, font store and
 * image loader as composition locals around OnCreateContent. That content relies on these locals,
 * so it runs only inside the provider.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import impl.FontFamilyStoreImpl
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.di.RoktSdkComponent
import com.raltetia.roktsdk.di.application.LocalAppProvider
import com.raltetia.roktsdk.ui.RoktViewModel
import platform.isDarkModeEnabled
import platform.rememberCustomTabLauncher
import rokt.core.di.LocalDiAppProvider
import rokt.core.di.LocalFontFamilyStore
import rokt.core.di.LocalPluginId
import rokt.core.di.getViewModelFactory
import app.ui.image.LocalImageLoader
import platform.LocalPlatformAppProvider

internal class OnCreateComposable(
    private val partnerDataInfo: PartnerDataInfo,
    private val sdkProvider: RoktSdkComponent,
    private val pluginId: String,
    private val activity: BottomSheetActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Without a ViewModelStoreOwner no view model can be obtained
        if (LocalViewModelStoreOwner.current == null) return

        // Reads the factory that OnCreateComponentHost supplied through Inject.
        val factory = getViewModelFactory()
        // The view model is scoped to the current ViewModelStoreOwner; the initializer runs only
        // when that store does not yet hold a RoktViewModel, so later recompositions and
        // configuration changes get the same instance.
        val viewModel = viewModel<RoktViewModel>(
            factory = viewModelFactory {
                addInitializer(
                    RoktViewModel::class,
                    OnCreateViewModelFactory(
                        factory = factory
                    )
                )
            }
        )
        // The launcher reports custom tab success or failure back to the view model through the
        // two callback objects.
        val customTabLauncher = rememberCustomTabLauncher(
            onSuccess = CustomTabLauncherOnSuccess(viewModel),
            onFailure = CustomTabLauncherOnFailure(viewModel)
        )

        val context = LocalContext.current

        // Observe dark mode changes and notify RoktViewModel
        val isDarkModeEnabled = isDarkModeEnabled(partnerDataInfo.partnerAppConfigMode?.value)
        // Keyed on the flag, the effect runs once on the first composition and again each time the
        // dark mode value changes, sending DarkModeChanged with the new value.
        LaunchedEffect(isDarkModeEnabled) {
            OnCreateDarkModeEffect(viewModel, isDarkModeEnabled).invoke(this)
        }

        // Three locals receive the same Rokt app provider under different keys. The font store
        // must be a FontFamilyStoreImpl, since the cast throws otherwise.
        val providers = arrayOf(
            LocalAppProvider provides Rokt.roktImplementation.appProvider,
            LocalPlatformAppProvider provides Rokt.roktImplementation.appProvider,
            LocalDiAppProvider provides Rokt.roktImplementation.appProvider,
            LocalSdkProvider provides sdkProvider,
            LocalPluginId provides pluginId,
            LocalFontFamilyStore provides viewModel.fontFamilyStore as FontFamilyStoreImpl,
            LocalImageLoader provides Rokt.roktImplementation.imageLoader,
        )
        // Built before the provider but only invoked inside it, so every local read in the content
        // resolves to these values.
        val content = OnCreateContent(
            viewModel = viewModel,
            activity = activity,
            context = context,
            customTabLauncher = customTabLauncher
        )
        // The array is spread so that all locals apply in a single provider scope.
        CompositionLocalProvider(
            *providers,
            content = { content() }
        )
    }
}
