package com.raltetia.roktsdk.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.raltetia.roktsdk.AppProvider
import com.raltetia.roktsdk.ExecuteStateBag
import com.raltetia.roktsdk.PartnerDataInfo
import rokt.core.di.ViewModelFactory

/**
 * The objects of one placement screen (an execute's placement): the factory of its view model, the
 * features its layouts navigate with, and the partner data it was opened with.
 */
interface RoktSdkComponent {
    val viewModelFactory: ViewModelFactory
    val features: Map<Class<*>, Any>
    val partnerInfo: PartnerDataInfo

    interface Factory {
        fun create(
            inAppSdkAppProvider: AppProvider,
            partnerDataInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String,
            tempExecutionLifecycle: ExecuteStateBag?,
        ): RoktSdkComponent
    }
}

val LocalSdkProvider: ProvidableCompositionLocal<RoktSdkComponent> =
    compositionLocalOf { throw IllegalStateException("No SDK component found!") }
