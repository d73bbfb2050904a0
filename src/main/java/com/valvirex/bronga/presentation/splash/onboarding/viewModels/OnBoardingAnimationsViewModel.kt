/*
 * Plays an onboarding step's entrance as a timed series of UI events on one shared flow.
 * onShowStep binds the mapper's texts, then asks for the title animation 300 ms later.
 * onTitleAnimationEnd then reveals the subtitles and the buttons 600 ms apart. Subclasses supply
 * the mapper and may extend these hooks.
 */
package com.valvirex.bronga.presentation.splash.onboarding.viewModels

import android.text.Spannable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingTitle
import com.valvirex.bronga.presentation.splash.onboarding.mappers.OnboardingUiMapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

open class OnBoardingAnimationsViewModel(
    private val onboardingUiMapper: OnboardingUiMapper
) : ViewModel() {
    /**
     * The flow has no replay or buffer, so emit suspends until the current collectors take each
     * event. Events emitted while nothing is collecting are dropped, so the view must be
     * collecting before onShowStep runs.
     */
    private val _stepUiModel = MutableSharedFlow<AnimationUiModel>()
    var stepUiModel: SharedFlow<AnimationUiModel> = _stepUiModel

    fun onShowStep() {
        viewModelScope.launch {
            _stepUiModel.emit(
                AnimationUiModel.BindInformation(
                    onboardingUiMapper.getStepDescriptions(),
                    onboardingUiMapper.getStepSkipText(),
                    onboardingUiMapper.getButtonNextText()
                )
            )
            delay(300L)
            _stepUiModel.emit(AnimationUiModel.AnimateTitle(onboardingUiMapper.getStepTitle()))
        }
    }

    open fun onTitleAnimationEnd() {
        viewModelScope.launch {
            // Each call launches its own coroutine, which is cancelled when the ViewModel is
            // cleared. Repeated calls can therefore interleave their emissions.
            delay(600L)
            _stepUiModel.emit(AnimationUiModel.AnimateSubTitles)
            delay(600L)
            _stepUiModel.emit(AnimationUiModel.AnimateButtons)
        }
    }

    sealed class AnimationUiModel {
        data class BindInformation(
            val dataDescription: OnboardingDescriptions,
            val textContinue: Spannable,
            val textNext: String
        ) : AnimationUiModel()

        data class AnimateTitle(val onBoardingTitle: OnboardingTitle) : AnimationUiModel()
        data object AnimateSubTitles : AnimationUiModel()
        data object AnimateButtons : AnimationUiModel()
    }
}
