package com.raltetia.roktsdk.di

import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.ExecuteStateBag
import com.raltetia.roktsdk.Rokt

/**
 * Provides one execute's objects to the SDK's screens: its state bag and its event callback.
 */
abstract class SdkModule {
    companion object {
        fun provideExecuteStateBag(applicationStateRepository: ApplicationStateRepository, executeId: String): ExecuteStateBag =
            applicationStateRepository.getExecuteStateBag(executeId)
                ?: throw IllegalStateException("no execute $executeId")

        fun provideRoktEventCallback(placementStateBag: ExecuteStateBag): Rokt.RoktEventCallback =
            placementStateBag.onRoktEvent ?: Rokt.RoktEventCallback { _, _ -> }
    }
}
