package com.valvirex.common.ui.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A view that inflates its own binding into itself and reads its layout attributes once.
 * A subclass reads them at the end of its own init through [applyAttributesOnce]: read later (when
 * inflation from XML finishes, or on first attach) they are no longer the XML tag's.
 */
abstract class BaseComponent<VB : ViewBinding> @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    protected val binding: VB by lazy { bindingInflater(LayoutInflater.from(context), this, true) }

    private var attributesApplied = false

    protected abstract fun initAttributes(attrs: AttributeSet?)

    /**
     * Reads the layout attributes while the XML inflater still stands on this view's tag (later they are
     * gone): a subclass calls it at the end of its own init, once its fields are set.
     */
    protected fun applyAttributesOnce() {
        if (!attributesApplied) {
            attributesApplied = true
            binding
            initAttributes(attrs)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyAttributesOnce()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyAttributesOnce()
    }
}
