/*
 * Builds the per-screen component by hand. The factory wraps its arguments in one implementation
 * object. That object settles the execute id, creates fresh navigation features and exposes a view
 * model factory whose only entry builds RoktViewModel. The view model is created later, when a
 * screen asks the factory, from Rokt.roktImplementation and the app provider's font family store.
 */
package com.raltetia.roktsdk.di

import androidx.lifecycle.ViewModel
import com.raltetia.roktsdk.AppProvider
import com.raltetia.roktsdk.ExecuteStateBag
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.ui.RoktViewModel
import javax.inject.Provider
import navigation.NavigationFeature
import onebyone.OneByOneFeature
import rokt.core.di.AssistedViewModelFactory
import rokt.core.di.ViewModelCreator
import rokt.core.di.ViewModelFactory

/**
 * Builds a [RoktSdkComponent] (written out as the component generator would): the view model of the
 * screen is made for the component's execute and placement, from the SDK's application objects.
 */
object DaggerRoktSdkComponent {

    /**
     * One stateless factory object is shared by all screens. Each create call still returns a new
     * component.
     */
    fun factory(): RoktSdkComponent.Factory = Factory

    private object Factory : RoktSdkComponent.Factory {
        override fun create(
            inAppSdkAppProvider: AppProvider,
            partnerDataInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String,
            tempExecutionLifecycle: ExecuteStateBag?,
        ): RoktSdkComponent = RoktSdkComponentImpl(inAppSdkAppProvider, partnerDataInfo, pluginId, executeId, tempExecutionLifecycle)
    }

    /**
     * One instance exists per placement screen. It keeps the app provider and the plugin id for
     * the view model it will create.
     */
    private class RoktSdkComponentImpl(
        private val appProvider: AppProvider,
        override val partnerInfo: PartnerDataInfo,
        private val pluginId: String,
        executeId: String,
        tempExecutionLifecycle: ExecuteStateBag?,
    ) : RoktSdkComponent {
        // A screen opened without an execute id belongs to the latest execute of its view.
        private val executeId = executeId.ifEmpty { tempExecutionLifecycle?.executeId.orEmpty() }

        /**
         * Each component gets its own NavigationFeature and OneByOneFeature instances, so
         * navigation state is not shared between screens. The map is keyed by class for lookup.
         */
        override val features: Map<Class<*>, Any> = mapOf(NavigationFeature::class.java to NavigationFeature(), OneByOneFeature::class.java to OneByOneFeature())

        /**
         * The creator reads Rokt.roktImplementation only when the view model is built, so
         * Rokt.init must have run by then. this@ is needed because the plain name executeId here
         * would be the constructor parameter, not the settled property.
         */
        private val roktViewModelCreator = Provider<ViewModelCreator<*>> {
            ViewModelCreator { handle ->
                RoktViewModel(
                    savedStateHandle = handle,
                    roktImplementation = Rokt.roktImplementation,
                    executeId = this@RoktSdkComponentImpl.executeId,
                    pluginId = pluginId,
                    fontFamilyStore = appProvider.fontFamilyStore,
                )
            }
        }

        /**
         * RoktViewModel is the only class this map registers.
         */
        override val viewModelFactory: ViewModelFactory = AssistedViewModelFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModelCreator<*>>>(RoktViewModel::class.java to roktViewModelCreator)
        )
    }
}
