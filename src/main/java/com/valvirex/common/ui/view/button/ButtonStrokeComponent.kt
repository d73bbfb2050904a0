/*
 * Builds a bordered button from XML attributes: vertical padding, text, text colour, font, start
 * icon and an optional ButtonType. The corner radius and stroke width are read into fields rather
 * than applied. They reach the button only when applyButtonStyle runs, through a buttonType
 * attribute, setButtonStyle or setButtonColor. A ButtonType colours the stroke and text from the
 * type's colour resource. A raw colour sets the stroke, text and icon tint.
 */
package com.valvirex.common.ui.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.valvirex.common.ui.databinding.ComponentButtonStrokeBinding
import com.valvirex.common.ui.viewutils.BaseComponent
import app.font.FontLoader
import kotlin.math.roundToInt
import res.ColorRes
import res.FontRes
import res.StyleableIds
import app.ui.onDebouncedClick
import app.view.util.ResourceUtils

class ButtonStrokeComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseComponent<ComponentButtonStrokeBinding>(
    context, attrs, defStyleAttr
) {

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ComponentButtonStrokeBinding
        get() = ComponentButtonStrokeBinding::inflate

    private var cornerRadius: Float? = null
    private var strokeWidth: Int? = null
    private var buttonType: ButtonType? = null

    /**
     * Reports the last type accepted by setupButtonStyle. setButtonColor does not change it.
     */
    val buttonTypeState: ButtonType?
        get() = buttonType

    init {
        applyAttributesOnce()
    }

    override fun initAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableIds.ButtonStrokeComponent).apply {
            // Only the top and bottom padding are replaced; start and end keep their current
            // values. A missing attribute gives 0.
            setupPaddingVertical(getDimension(StyleableIds.ButtonStrokeComponent_paddingVertical, 0f).roundToInt())

            getString(StyleableIds.ButtonStrokeComponent_text)?.let {
                binding.componentButton.text = it
            }

            cornerRadius = getDimension(
                StyleableIds.ButtonStrokeComponent_cornerRadius, ResourceUtils.dpToPx(0, context)
            )
            // Read with getInt, so it is a plain integer rather than a dimension. The default is
            // 1.
            strokeWidth = getInt(StyleableIds.ButtonStrokeComponent_strokeWidth, 1)

            val color = getColor(
                StyleableIds.ButtonStrokeComponent_textColor, ContextCompat.getColor(context, ColorRes.buttonStrokeText)
            )

            applyTypeface(
                getResourceId(StyleableIds.ButtonStrokeComponent_font, FontRes.defaultFont),
                getInt(StyleableIds.ButtonStrokeComponent_textStyle, Typeface.NORMAL)
            )

            binding.componentButton.setTextColor(color)

            setupStartIcon(
                getResourceId(StyleableIds.ButtonStrokeComponent_startIcon, 0)
            )

            // Without hasValue, the default 0 would map to Default and restyle every button.
            // Because this runs after setTextColor, a type's colour overrides the textColor
            // attribute.
            if (hasValue(StyleableIds.ButtonStrokeComponent_buttonType)) {
                setupButtonStyle(
                    ButtonType.fromValue(
                        getInt(
                            StyleableIds.ButtonStrokeComponent_buttonType, 0
                        )
                    )
                )
            }
        }.recycle()
    }

    private fun applyTypeface(font: Int, textStyle: Int) {
        val typeface = FontLoader.getFont(context, font)
        binding.componentButton.setTypeface(typeface, textStyle)
    }

    private fun setupPaddingVertical(padding: Int) {
        binding.componentButton.let {
            it.setPadding(it.paddingStart, padding, it.paddingEnd, padding)
        }
    }

    private fun setupStartIcon(icon: Int) {
        binding.componentButton.setIconResource(icon)
    }

    private fun invokeAction(action: () -> Unit) {
        action.invoke()
    }

    fun setButtonText(text: Int) {
        binding.componentButton.setText(text)
    }

    fun clearIcons() = binding.componentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

    fun setButtonStyle(buttonType: ButtonType?) {
        setupButtonStyle(buttonType)
    }

    /**
     * A null type makes the stroke use this colour. The stored buttonType keeps whatever was set
     * before.
     */
    fun setButtonColor(@ColorInt color: Int) {
        applyButtonStyle(null, color)
        binding.componentButton.setTextColor(color)
        binding.componentButton.iconTint = ColorStateList.valueOf(color)
    }

    /**
     * Only the inner button is toggled; the component's own enabled flag is not changed, since
     * super is never called.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.componentButton.isEnabled = enabled
    }

    fun setOnClickListener(action: () -> Unit) {
        binding.componentButton.onDebouncedClick {
            invokeAction(action)
        }
    }

    fun setStartIcon(icon: Int) {
        setupStartIcon(icon)
    }

    private fun applyButtonStyle(buttonType: ButtonType?, @ColorInt color: Int) {
        binding.componentButton.let {
            // The radius is truncated, so 7.9 becomes 7. The fallbacks of 0 and 1 apply only while
            // the fields are unset.
            it.cornerRadius = cornerRadius?.toInt() ?: 0
            it.strokeWidth = strokeWidth ?: 1

            // The type's colour wins whenever a type is given. setupButtonStyle returns early on
            // null, so its TRANSPARENT argument never becomes the stroke colour.
            it.strokeColor = ColorStateList.valueOf(buttonType?.let { type ->
                ResourceUtils.resolveColor(type.color, it.context)
            } ?: color)
        }
    }

    private fun setupButtonStyle(buttonType: ButtonType?) {
        // A null type is ignored, which keeps the previous type and style.
        buttonType ?: return

        this.buttonType = buttonType
        applyButtonStyle(buttonType, Color.TRANSPARENT)
        binding.componentButton.setTextColor(ResourceUtils.resolveColor(buttonType.color, context))
    }
}
