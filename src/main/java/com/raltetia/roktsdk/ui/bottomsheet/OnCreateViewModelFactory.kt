/*
 * Creates RoktViewModel through the injected ViewModelFactory. It is used as the initializer in a
 * viewModelFactory block.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.raltetia.roktsdk.ui.RoktViewModel
import rokt.core.di.ViewModelFactory

class OnCreateViewModelFactory(
    private val factory: ViewModelFactory
) : (CreationExtras) -> RoktViewModel {
    /**
     * createSavedStateHandle derives a SavedStateHandle from the creation extras, so the view
     * model can keep saved state across process recreation.
     */
    override fun invoke(it: CreationExtras): RoktViewModel =
        factory.create(RoktViewModel::class.java, it.createSavedStateHandle())
}
