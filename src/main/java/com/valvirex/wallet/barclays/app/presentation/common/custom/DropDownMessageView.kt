/*
 * A banner that slides down from one view-height above its position whenever its message becomes
 * non-empty, and slides back up when the close button is tapped. setMessage writes the text, the
 * text watcher set up in init sees it and calls slideIn, and the close button calls slideOut. The
 * two animation listeners keep the close button disabled while either animation runs, and after
 * hiding they clear the text and set both the text and the whole banner to GONE. XML attributes
 * set the background color and text size, with theme and dimension resources as fallbacks.
 */
package com.valvirex.wallet.barclays.app.presentation.common.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.disableAutofill
import app.util.getDimensionValue
import extensions.getThemeColor
import com.valvirex.wallet.barclays.databinding.ViewDropdownMessageBarclaysBinding
import design.ColorRes
import design.StyleableRes
import design.DimenRes

class DropDownMessageView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewDropdownMessageBarclaysBinding

    init {
        binding = ViewDropdownMessageBarclaysBinding.inflate(LayoutInflater.from(context), this, true)

        // The TypedArray is read only inside init and recycled at its end, after both values are
        // taken.
        val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, StyleableRes.dropDownMessageView)
        val backgroundColor: Int = styledAttributes.getColor(
            StyleableRes.dropDownMessageViewBackgroundColor, getThemeColor(context, ColorRes.dropDownMessageBackground)
        )
        // getDimension returns pixels, which is why setFontTextSize passes COMPLEX_UNIT_PX so the
        // size is not scaled a second time.
        val textMessageSize: Float = styledAttributes.getDimension(
            StyleableRes.dropDownMessageViewTextSize, context.getDimensionValue(DimenRes.dropDownMessageTextSize)
        )

        setFontTextSize(textMessageSize)
        setElevation(resources.getDimension(DimenRes.dropDownMessageElevation))
        binding.root.setBackgroundColor(backgroundColor)
        binding.buttonClose.setOnClickListener { slideOut() }

        binding.textMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // HideAnimationListener clears the text, and that also fires this watcher, so the
                // empty check keeps the banner from sliding back in right after it hides.
                if (binding.textMessage.text.isNullOrEmpty().not()) {
                    slideIn()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        styledAttributes.recycle()
    }

    private fun slideIn() {
        // The move runs from minus the current height to zero, so with a height of 120 px the
        // banner enters from 120 px above; before layout the height is 0 and it appears with no
        // movement.
        val animation = TranslateAnimation(0f, 0f, -height.toFloat(), 0f).apply {
            duration = 350
            setAnimationListener(ShowAnimationListener())
        }
        // The view must be visible before the animation starts, or nothing is drawn while it
        // plays.
        visibility = View.VISIBLE
        startAnimation(animation)
    }

    private fun slideOut() {
        // Visibility is left as is here, and HideAnimationListener sets it to GONE only once the
        // animation ends.
        val animation = TranslateAnimation(0f, 0f, 0f, -height.toFloat()).apply {
            duration = 500
            setAnimationListener(HideAnimationListener())
        }
        startAnimation(animation)
    }

    private fun setFontTextSize(size: Float) {
        binding.textMessage.setTextSize(COMPLEX_UNIT_PX, size)
    }

    /**
     * Returns the view itself so calls can be chained with setBannerBackground.
     */
    fun setMessage(message: CharSequence): DropDownMessageView {
        binding.textMessage.apply {
            // Link spans only respond to taps with LinkMovementMethod, and plain strings keep
            // whatever movement method was already set.
            if (message is Spanned)
                movementMethod = LinkMovementMethod()
            text = message
            visibility = View.VISIBLE
        }
        return this
    }

    fun setBannerBackground(resource: Int): DropDownMessageView {
        binding.root.apply {
            setBackgroundResource(resource)
        }
        return this
    }

    inner class HideAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            animation.setAnimationListener(null)
            binding.textMessage.text = ""
            binding.textMessage.visibility = View.GONE
            this@DropDownMessageView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            // Turning the button off stops a second tap from starting another slide-out
            // mid-animation.
            binding.buttonClose.isEnabled = false
        }
    }

    inner class ShowAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // The close button works again only once the banner has fully slid in.
            binding.buttonClose.isEnabled = true
            animation.setAnimationListener(null)
            binding.textMessage.apply {
                disableAutofill()
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            binding.buttonClose.isEnabled = false
            this@DropDownMessageView.visibility = View.VISIBLE
        }
    }
}
