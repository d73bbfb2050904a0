/*
 * Shows a header row of two text views, a title and an action label, inflated from its binding
 * into this ConstraintLayout; taps on the action label go through a debounced click listener to
 * the stored callback, and the setters only change text and text appearance.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.onDebouncedClick
import com.valvirex.common.ui.databinding.ItemGeneralListActionHeaderBinding

class ItemGeneralListActionHeader : ConstraintLayout {
    /**
     * Inflated with attachToRoot true, and since property initializers run before the secondary
     * constructor bodies, binding is ready when initViews runs.
     */
    private val binding =
        ItemGeneralListActionHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var actionCallback: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        setupActionClick()
    }

    private fun setupActionClick() {
        binding.textHeaderAction.onDebouncedClick {
            actionCallback?.invoke()
        }
    }

    fun setHeader(headerText: String) {
        binding.textHeader.text = headerText
    }

    fun setHeaderAction(headerActionText: String) {
        binding.textHeaderAction.text = headerActionText
    }

    fun setHeaderActionStyle(styleResId: Int) {
        binding.textHeaderAction.setTextAppearance(styleResId)
    }

    fun setHeaderStyle(styleResId: Int) {
        binding.textHeader.setTextAppearance(styleResId)
    }
}
