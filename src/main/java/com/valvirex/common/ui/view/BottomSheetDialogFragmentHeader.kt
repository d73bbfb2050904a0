/*
 * A bottom-sheet header whose close button sends debounced taps to one stored callback. The title
 * is styled either from preset text appearances or from explicit font, style, color and size
 * resources. Taps made before setCloseClickListener is called do nothing.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.common.ui.databinding.BottomSheetDialogFragmentHeaderBinding
import app.ui.onDebouncedClick
import app.font.FontLoader
import resources.TextAppearanceRes

class BottomSheetDialogFragmentHeader : ConstraintLayout {
    private val binding: BottomSheetDialogFragmentHeaderBinding =
        BottomSheetDialogFragmentHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setCloseClickListener is called; each call replaces the previous callback.
     */
    private var clickListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both constructors wire the close button, so every inflation path gets the tap handling.
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.buttonClose.onDebouncedClick {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() {
        clickListener?.invoke()
    }

    fun applyRegularTitleStyle() {
        binding.textTitle.run {
            setTextAppearance(TextAppearanceRes.titleRegular)
        }
    }

    fun applyBoldTitleStyle() {
        binding.textTitle.run {
            setTextAppearance(TextAppearanceRes.titleBold)
        }
    }

    fun setCloseClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * All four arguments except textStyle are resource IDs. The size is resolved to pixels and
     * applied as COMPLEX_UNIT_PX so it is not scaled twice. textStyle goes to setTypeface as style
     * flags.
     */
    fun setTitleStyle(font: Int, textStyle: Int, textColor: Int, textSize: Int) {
        val fontType = FontLoader.loadTypeface(context, font)
        val textTitleColor = FontLoader.getColor(resources, textColor, null)
        val textTitleSize = resources.getDimension(textSize)
        binding.textTitle.run {
            setTypeface(fontType, textStyle)
            setTextColor(textTitleColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textTitleSize)
        }
    }

    fun setHeaderIcon(icon: Int) {
        // Only the image changes; the debounced close handling stays attached.
        binding.buttonClose.setImageResource(icon)
    }

    fun setTitle(titleText: String) {
        binding.textTitle.text = titleText
    }
}
