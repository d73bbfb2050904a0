/*
 * Builds a toolbar in code inside a ConstraintLayout: a left back button, a full-width centered
 * title, a right slot holding either an icon button or a text action, and a divider along the
 * bottom. Property initializers run before init, so the create functions read those defaults; init
 * then wires the constraints and picks which right-side view shows. The custom setters push each
 * new value straight into the child views, so those views must exist before any setter runs.
 * Clicks reach the Listener, and action clicks carry fragmentId. Two flags choose the themed
 * right-text appearances used by setTextRightEnabled.
 */
package com.valvirex.common.ui.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import animation.fadeIn
import animation.fadeOut
import app.ui.hide
import app.ui.linkifyAll
import app.ui.show
import res.ColorRes
import res.DimenRes
import res.DrawableRes
import res.StyleRes

class ToolbarSingleTitle(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet) {

    /**
     * Assigned in init rather than at declaration; every custom setter below writes into these
     * views.
     */
    private var leftButton: AppCompatImageButton
    private var toolbarTitleView: AppCompatTextView
    private var rightButton: AppCompatImageButton
    private var shadowView: View
    private var textRightView: TextView

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null,
     * clicks do nothing.
     */
    var listener: Listener? = null
    /**
     * Passed to onActionClick by every action click and read when the click happens, so later
     * changes take effect.
     */
    var fragmentId: String? = null

    /**
     * The title is also used as the content description and marked as an accessibility heading, so
     * screen readers announce it as one.
     */
    var toolbarTitle: String = ""
        set(value) {
            field = value
            toolbarTitleView.run {
                text = value
                isAccessibilityHeading = true
                contentDescription = value
            }
        }

    /**
     * Setting true swaps the left icon for fullToolbarLeftIcon and shows the divider; setting
     * false reloads iconLeft and hides the divider. Each change is handed to fadeOut as its
     * lambda. shadowVisible keeps its own value, because only the view changes here.
     */
    var toFullToolbar: Boolean = false
        set(value) {
            field = value
            if (value) {
                leftButton.fadeOut {
                    showFullToolbarLeft()
                }
                shadowView.fadeIn {
                    showShadowView()
                }
            } else {
                leftButton.fadeOut {
                    restoreLeftButton()
                }
                shadowView.fadeOut {
                    hideShadowView()
                }
            }
        }

    /**
     * The initializer does not run this setter; the default reaches the button through
     * createLeftButton.
     */
    var iconLeft: Int = DrawableRes.defaultLeftIcon
        set(value) {
            field = value
            leftButton.setImageDrawable(AppCompatResources.getDrawable(context, iconLeft))
        }

    /**
     * Initialized from iconLeft, which is declared earlier and so already set; this initial
     * drawable is not pushed to the button. Whichever of iconLeft and drawableLeft is set last
     * decides the icon.
     */
    var drawableLeft: Drawable? = AppCompatResources.getDrawable(context, iconLeft)
        set(value) {
            field = value
            leftButton.setImageDrawable(value)
        }

    var drawableLeftAccessibilityText: String = ""
        set(value) {
            field = value
            leftButton.contentDescription = value
        }

    var iconRight: Int = DrawableRes.defaultRightIcon
        set(value) {
            field = value
            rightButton.setImageDrawable(AppCompatResources.getDrawable(context, iconRight))
        }

    /**
     * createShadowView reads the initial true; later changes show or hide the divider directly.
     */
    var shadowVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                shadowView.show()
            } else {
                shadowView.hide()
            }
        }

    /**
     * Any non-null value, even an empty string, hides the icon button and shows the text view;
     * null does the opposite.
     */
    var textRight: String? = null
        set(value) {
            field = value
            textRightView.text = value
            updateTextRightVisibility()
        }

    /**
     * Read only by setTextRightEnabled; the AT flag wins when both flags are true.
     */
    private var applyATTheme = false
    private var applyGPTheme = false

    /**
     * applyConstraints needs every child's generated id, so it follows all the create calls;
     * updateTextRightVisibility then leaves exactly one right-side view visible.
     */
    init {
        leftButton = createLeftButton()
        toolbarTitleView = createTitleView()
        rightButton = createRightButton()
        shadowView = createShadowView()
        textRightView = createTextRightView()
        applyConstraints()
        updateTextRightVisibility()
    }

    private fun applyConstraints() {
        ConstraintSet().run {
            // Cloning first copies each child's current size and margins into the set, so applyTo
            // keeps them while adding these links.
            clone(this@ToolbarSingleTitle)
            // Chains the left button, right button and right text across the full width; spread
            // inside pins the chain's first and last ends to the parent edges.
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                intArrayOf(leftButton.id, rightButton.id, textRightView.id),
                null,
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
            // The left button, right text and right button are each tied to the title's top and
            // bottom, which centers them on the title's row.
            connect(leftButton.id, ConstraintSet.TOP, toolbarTitleView.id, ConstraintSet.TOP)
            connect(leftButton.id, ConstraintSet.BOTTOM, toolbarTitleView.id, ConstraintSet.BOTTOM)
            // The 16 pixel top and bottom margins set the bar's vertical padding; with zero width
            // and both sides tied to the parent, the title spans the whole width.
            connect(
                toolbarTitleView.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                16
            )
            connect(
                toolbarTitleView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                16
            )
            connect(
                toolbarTitleView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            connect(
                toolbarTitleView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(textRightView.id, ConstraintSet.TOP, toolbarTitleView.id, ConstraintSet.TOP)
            connect(
                textRightView.id,
                ConstraintSet.BOTTOM,
                toolbarTitleView.id,
                ConstraintSet.BOTTOM
            )
            connect(rightButton.id, ConstraintSet.TOP, toolbarTitleView.id, ConstraintSet.TOP)
            connect(
                rightButton.id,
                ConstraintSet.BOTTOM,
                toolbarTitleView.id,
                ConstraintSet.BOTTOM
            )
            // The divider is anchored to the parent's bottom edge and to both of its sides.
            connect(
                shadowView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            connect(
                shadowView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(shadowView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(this@ToolbarSingleTitle)
        }
    }

    private fun createLeftButton(): AppCompatImageButton {
        return AppCompatImageButton(context).apply {
            id = View.generateViewId()
            setImageDrawable(AppCompatResources.getDrawable(context, iconLeft))
            contentDescription = drawableLeftAccessibilityText
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            // Added before layoutParams is assigned; the assignment then replaces the defaults
            // that addView gave it.
            this@ToolbarSingleTitle.addView(this)
            layoutParams = LayoutParams(
                context.resources.getDimensionPixelSize(
                    DimenRes.leftButtonWidth
                ),
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart =
                    context.resources.getDimensionPixelSize(DimenRes.toolbarMargin)
            }
            // Back clicks go to the listener that is current at click time.
            setOnClickListener {
                listener?.onBackClick()
            }
        }
    }

    private fun createRightButton(): AppCompatImageButton {
        return AppCompatImageButton(context).apply {
            id = View.generateViewId()
            setImageDrawable(AppCompatResources.getDrawable(context, iconRight))
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            this@ToolbarSingleTitle.addView(this)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd =
                    context.resources.getDimensionPixelSize(DimenRes.toolbarMargin)
            }
            setOnClickListener {
                listener?.onActionClick(fragmentId)
            }
        }
    }

    private fun createTitleView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            this@ToolbarSingleTitle.addView(this)
            setTextAppearance(StyleRes.toolbarTitle)
            gravity = Gravity.CENTER
            // A zero width lets the constraints size the title to the full span, and CENTER
            // gravity centers the text within it.
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun createShadowView(): View {
        return View(context).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.divider))
            this@ToolbarSingleTitle.addView(this)
            if (shadowVisible) {
                show()
            } else {
                hide()
            }
            // This needs the addView above, which supplies the default layoutParams; a view that
            // was never added would have null layoutParams here.
            layoutParams.height = context.resources.getDimensionPixelSize(DimenRes.shadowHeight)
        }
    }

    private fun createTextRightView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            text = textRight
            this@ToolbarSingleTitle.addView(this)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd =
                    context.resources.getDimensionPixelSize(DimenRes.toolbarMargin)
            }
        }
    }

    /**
     * For example, with textRight set to "Done" the icon button hides and the text shows; after it
     * is reset to null, the button returns.
     */
    private fun updateTextRightVisibility() {
        if (textRight != null) {
            rightButton.hide()
            textRightView.show()
        } else {
            textRightView.hide()
            rightButton.show()
        }
    }

    /**
     * Also turns off all caps, which a text appearance may have turned on.
     */
    fun setTextRightColor(@ColorInt color: Int) {
        textRightView.setTextColor(color)
        textRightView.isAllCaps = false
    }

    fun applyDefaultTextRightStyle() {
        textRightView.setTextAppearance(StyleRes.textRightDefault)
    }

    /**
     * When enabled, the text is reachable by accessibility services and forwards clicks; when
     * disabled, it is hidden from them and gets a listener that does nothing. The text appearance
     * applied here may replace a color set earlier by setTextRightColor.
     */
    fun setTextRightEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            textRightView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            when {
                applyATTheme -> {
                    textRightView.setTextAppearance(StyleRes.textRightEnabledAT)
                }

                applyGPTheme -> {
                    textRightView.setTextAppearance(StyleRes.textRightEnabledGP)
                }

                else -> {
                    textRightView.setTextAppearance(StyleRes.textRightEnabled)
                }
            }
            textRightView.setOnClickListener {
                listener?.onActionClick(fragmentId)
            }
        } else {
            textRightView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            when {
                applyATTheme -> {
                    textRightView.setTextAppearance(StyleRes.textRightDisabledAT)
                }

                applyGPTheme -> {
                    textRightView.setTextAppearance(StyleRes.textRightDisabledGP)
                }

                else -> {
                    textRightView.setTextAppearance(StyleRes.textRightDisabled)
                }
            }
            textRightView.setOnClickListener {
                // Clicks are ignored while disabled
            }
        }
    }

    /**
     * Order matters here: the textRight setter writes plain text, so the linkified text is
     * assigned after it to survive, and the color and caps change come last.
     */
    fun showTextRight(rightText: String, @ColorInt color: Int) {
        textRight = rightText
        textRightView.text = rightText.linkifyAll(color, true) {
            listener?.onActionClick(fragmentId)
        }
        updateTextRightVisibility()
        setTextRightColor(color)
    }

    /**
     * Each attach overrides the height from XML with toolbarHeight.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams.height = context.resources.getDimensionPixelSize(DimenRes.toolbarHeight)
    }

    /**
     * onBackClick comes from the left button; onActionClick comes from the right button, the
     * enabled right text and the callback given to linkifyAll in showTextRight.
     */
    interface Listener {
        fun onBackClick()
        fun onActionClick(fragmentId: String?)
    }

    private fun showFullToolbarLeft() {
        leftButton.fadeIn {
            leftButton.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    DrawableRes.fullToolbarLeftIcon
                )
            )
        }
    }

    private fun showShadowView() {
        shadowView.show()
    }

    /**
     * Reloads iconLeft, so a drawable set through drawableLeft is not brought back.
     */
    private fun restoreLeftButton() {
        leftButton.fadeIn {
            leftButton.setImageDrawable(AppCompatResources.getDrawable(context, iconLeft))
        }
    }

    private fun hideShadowView() {
        shadowView.hide()
    }

    /**
     * Affects only later setTextRightEnabled calls; nothing is restyled now.
     */
    fun setApplyATTheme(value: Boolean) {
        applyATTheme = value
    }

    fun setApplyGPTheme(value: Boolean) {
        applyGPTheme = value
    }

    /**
     * Applies the enabled AT appearance to the right text whatever its enabled state, and restyles
     * the title; accessibility and click handling stay as they were.
     */
    fun enableATTheme() {
        applyATTheme = true
        textRightView.setTextAppearance(StyleRes.textRightEnabledAT)
        toolbarTitleView.setTextAppearance(StyleRes.toolbarTitleAT)
    }

    /**
     * One ColorStateList built from iconTint tints both icons and colors the right text; the title
     * takes the titleAlt appearance.
     */
    fun applyTintColors() {
        val tintColor = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.iconTint))

        rightButton.imageTintList = tintColor
        leftButton.imageTintList = tintColor
        toolbarTitleView.setTextAppearance(StyleRes.titleAlt)
        textRightView.setTextColor(tintColor)
    }
}
