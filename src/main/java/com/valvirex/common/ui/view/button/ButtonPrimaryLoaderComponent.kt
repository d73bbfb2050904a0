/*
 * Wraps a button in a loading cycle: idle text, a spinner while work runs, then a finished
 * animation before it returns to idle. A debounced click enters the loading state and then runs
 * the caller's action, and the caller calls showFinished when that work is done. A listener
 * attached during attribute setup sits on the finished animation and brings the view back to idle.
 * Detaching cancels both animations and removes the click listener.
 */
package com.valvirex.common.ui.view.button

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import animation.AnimationEndListener
import com.valvirex.common.ui.databinding.ComponentButtonLoaderBinding
import com.valvirex.common.ui.viewutils.BaseComponent
import res.StyleableIds
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import app.view.util.ResourceUtils

class ButtonPrimaryLoaderComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseComponent<ComponentButtonLoaderBinding>(
    context, attrs, defStyleAttr
) {

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ComponentButtonLoaderBinding
        get() = ComponentButtonLoaderBinding::inflate

    private var animatorListener: Animator.AnimatorListener? = null

    /**
     * Kept because the loading and finished states blank the label. Idle restores it, or sets null
     * if the attribute was absent.
     */
    private var buttonText: String? = null

    init {
        applyAttributesOnce()
    }

    override fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ButtonPrimaryLoaderComponent)

        typedArray.getString(StyleableIds.ButtonPrimaryLoaderComponent_text)?.let {
            buttonText = it
            binding.buttonPrimaryLoader.text = it
        }

        // -1 marks a text size that was not set in the layout
        val textSize = typedArray.getDimension(StyleableIds.ButtonPrimaryLoaderComponent_textSize, -1f)
        if (textSize != -1f) {
            context.run {
                // getDimension yields pixels while the textSize setter takes sp, so the value is
                // converted back. A result of 0 is skipped, leaving the layout's size.
                val textSizePx = ResourceUtils.pxToSp(textSize, this)
                if (textSizePx != 0f) {
                    binding.buttonPrimaryLoader.textSize = textSizePx
                }
            }
        }

        typedArray.recycle()

        setupAnimatorListener()
    }

    /**
     * The listener is added only to the finished animation, so the spinner alone never returns the
     * view to idle.
     */
    private fun setupAnimatorListener() {
        val listener = AnimationEndListener {
            onAnimationEnd(it)
        }
        addAnimatorListener(listener)
        animatorListener = listener
    }

    private fun onAnimationEnd(animation: Animator) {
        setAnimationState(AnimationState.IDLE)
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        binding.lottieFinishedAnimation.addAnimatorListener(listener)
    }

    fun showFinished() {
        setAnimationState(AnimationState.FINISHED)
    }

    private fun setAnimationState(state: AnimationState) {
        when (state) {
            AnimationState.IDLE -> showIdleState()
            AnimationState.LOADING -> showSpinner()
            AnimationState.FINISHED -> showFinishedState()
        }
    }

    private fun showSpinner() {
        hideText()
        show(binding.lottieSpinnerAnimation)
        binding.lottieSpinnerAnimation.playAnimation()
    }

    /**
     * Loading and finished both start here. It hides both animations so that only the one shown
     * next is visible, then blanks the label and stops clicks.
     */
    private fun hideText() {
        hideAnimations()
        binding.buttonPrimaryLoader.text = ""
        binding.buttonPrimaryLoader.isClickable = false
    }

    private fun hideAnimations() {
        hide(binding.lottieSpinnerAnimation)
        hide(binding.lottieFinishedAnimation)
    }

    private fun showFinishedState() {
        hideText()
        show(binding.lottieFinishedAnimation)
        binding.lottieFinishedAnimation.playAnimation()
    }

    private fun showIdleState() {
        hideAnimations()
        binding.buttonPrimaryLoader.text = buttonText
        binding.buttonPrimaryLoader.isClickable = true
    }

    /**
     * The state changes before the action runs. An action that calls showFinished synchronously
     * therefore ends on the finished state instead of being overwritten by loading.
     */
    private fun runClickAction(action: () -> Unit) {
        setAnimationState(AnimationState.LOADING)
        action.invoke()
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.buttonPrimaryLoader.isEnabled = enabled
    }

    fun setOnClickListener(action: () -> Unit) {
        binding.buttonPrimaryLoader.onDebouncedClick {
            runClickAction(action)
        }
    }

    /**
     * Clicks stay inert until setOnClickListener is called again after reattaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseAnimations()
        binding.buttonPrimaryLoader.setOnClickListener(null)
    }

    private fun releaseAnimations() {
        binding.lottieSpinnerAnimation.cancelAnimation()
        binding.lottieFinishedAnimation.cancelAnimation()
        animatorListener = null
    }

    /**
     * LOADING is entered only through runClickAction.
     */
    @Keep
    private enum class AnimationState {
        IDLE, LOADING, FINISHED
    }
}
