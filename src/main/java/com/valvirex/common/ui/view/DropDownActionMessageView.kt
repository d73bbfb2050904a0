/*
 * Provides an elevated message banner with three tappable regions: the container, a call-to-action
 * label and an image button. Each region's debounced click listener is registered once at
 * construction and forwards to a nullable callback, so a tap does nothing while its callback is
 * null.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.onDebouncedClick
import com.valvirex.common.ui.R
import com.valvirex.common.ui.databinding.ViewDropDownActionMessageBinding

class DropDownActionMessageView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding: ViewDropDownActionMessageBinding =
        ViewDropDownActionMessageBinding.inflate(LayoutInflater.from(context), this, true)

    private var onContainerClick: (() -> Unit)? = null
    private var onCtaClick: (() -> Unit)? = null
    private var onImageButtonClick: (() -> Unit)? = null

    /**
     * Placed after the binding initializer, so initView sees an inflated layout.
     */
    init {
        initView()
    }

    private fun initView() {
        val elevation = resources.getDimension(R.dimen.drop_down_message_elevation)
        setElevation(elevation)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.genericMessageLabelContainer.onDebouncedClick {
            onContainerClick?.invoke()
        }

        binding.messageLabelTextCta.onDebouncedClick {
            onCtaClick?.invoke()
        }

        binding.messageLabelImageButton.onDebouncedClick {
            onImageButtonClick?.invoke()
        }
    }

    fun setMessageTextColor(color: Int) {
        // Expects a color resource id, which is resolved against the context here.
        binding.messageLabelText.setTextColor(ContextCompat.getColor(context, color))
    }
}
