/*
 * A top banner that styles itself from XML attributes, with resource defaults, and slides down
 * whenever its message text becomes non-empty. showMessage sets that text, which fires the text
 * watcher and the slide-in. It also swaps the button handler so the button runs the caller's
 * action and can then slide the banner out. Until showMessage is called, the button only slides
 * the banner out. When the slide-out ends, the text is cleared and the message and the whole view
 * are hidden.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valvirex.common.ui.databinding.ViewActionBannerBinding
import res.ColorRes
import res.DimenRes
import res.StyleableIds

class BannerWithActionView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding = ViewActionBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The typed array is read before recycle() at the end; no attribute may be read after that
        // call.
        context.obtainStyledAttributes(attrs, StyleableIds.bannerWithActionView).apply {
            val backgroundColor = getColor(
                StyleableIds.bannerWithActionViewBackgroundColor,
                ContextCompat.getColor(context, ColorRes.bannerBackground),
            )
            // getDimension returns pixels, so setFontTextSize applies the size as COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            val textSize = getDimension(
                StyleableIds.bannerWithActionViewTextSize,
                resources.getDimension(DimenRes.bannerTextSize),
            )
            val bannerElevation = resources.getDimension(DimenRes.bannerElevation)

            setFontTextSize(textSize)
            this@BannerWithActionView.elevation = bannerElevation
            binding.root.setBackgroundColor(backgroundColor)

            // Default handler only; the first showMessage call replaces it with the action
            // handler.
            binding.buttonCta.setOnClickListener {
                onCloseClicked()
            }

            binding.textMessage.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(textMessage: Editable?) {
                        // Returns on null or empty text, so clearing the text at the end of the
                        // slide-out does not slide the banner back in.
                        if (binding.textMessage.text.isNullOrEmpty()) {
                            return
                        }
                        // Every non-empty change reveals the banner, so showing a new message
                        // while one is already visible restarts the slide-in.
                        revealBanner()
                    }
                },
            )
            recycle()
        }
    }

    private fun onCloseClicked() {
        slideOutAnimation()
    }

    private fun revealBanner() {
        slideInAnimation()
    }

    private fun onActionClicked(
        onBannerActionClickListener: () -> Unit,
        shouldDismissOnAction: Boolean,
    ) {
        // The caller's action runs before any dismissal starts.
        onBannerActionClickListener()
        if (shouldDismissOnAction) {
            slideOutAnimation()
        }
    }

    private fun slideInAnimation() {
        // Moves in Y from one full height above to the resting place; with height 120 px it starts
        // at -120 and reaches 0 in 350 ms.
        val slideAnimation: Animation = TranslateAnimation(
            0F,
            0F,
            -height.toFloat(),
            0F,
        )
        slideAnimation.duration = 350L
        slideAnimation.setAnimationListener(ShowAnimationListener())
        // The view is made visible before the animation starts so the slide can be drawn.
        isVisible = true
        this@BannerWithActionView.startAnimation(slideAnimation)
    }

    private fun slideOutAnimation() {
        // fillAfter is not set, so the view would snap back at the end; HideAnimationListener
        // hides it to prevent that.
        val slideAnimation: Animation = TranslateAnimation(
            0F,
            0F,
            0F,
            -height.toFloat(),
        )
        slideAnimation.duration = 500L
        slideAnimation.setAnimationListener(HideAnimationListener())
        startAnimation(slideAnimation)
    }

    private fun setFontTextSize(textSizeInPx: Float) {
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
    }

    fun showMessage(
        message: CharSequence,
        onBannerActionClickListener: () -> Unit,
        shouldDismissOnAction: Boolean = true,
    ) {
        // LinkMovementMethod is set only for Spanned text so that link spans respond to taps; once
        // set, it stays for later plain messages.
        binding.textMessage.apply {
            if (message is Spanned) {
                movementMethod = LinkMovementMethod()
            }
            // Setting the text triggers the watcher, which starts the slide-in.
            text = message
            isVisible = true
        }
        // Each call replaces the previous handler, so only the latest action and dismiss flag
        // apply.
        binding.buttonCta.setOnClickListener {
            onActionClicked(onBannerActionClickListener, shouldDismissOnAction)
        }
    }

    fun setActionButtonText(ctaText: CharSequence) {
        binding.buttonCta.text = ctaText
    }

    fun setDropDownBackground(color: Int) {
        // The value is passed to setBackgroundResource, so it is taken as a resource ID, not an
        // ARGB color.
        binding.root.setBackgroundResource(color)
    }

    inner class ShowAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            isVisible = true
        }

        override fun onAnimationEnd(animation: Animation) {
            // Removes this listener from the finished animation, as each slide gets a fresh
            // animation and listener.
            animation.setAnimationListener(null)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    inner class HideAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            animation.setAnimationListener(null)
            // Clearing the text fires the watcher, which returns early because the text is now
            // empty.
            binding.textMessage.text = ""
            binding.textMessage.isVisible = false
            // showMessage makes the message view visible again, but the banner itself reappears
            // only through the slide-in.
            isVisible = false
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
